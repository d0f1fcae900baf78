/*
 * One board message as Gson reads it, used alone for a detail answer and as the item of list and
 * search answers; each id field is null when the JSON omits it.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class GovDetailResponse extends CommonResponse {

    private String id;
    private String siteId;
    private String memberId;
    private String typeId;
    private String deptId;
    private String leaderId;
    private String domainId;
    private String title;
    private String content;
}
