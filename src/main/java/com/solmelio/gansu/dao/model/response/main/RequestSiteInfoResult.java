/*
 * Site id and name as read by Gson from the site info answer.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class RequestSiteInfoResult extends CommonResponse {

    private String id;
    private String name;
}
