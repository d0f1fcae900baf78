/*
 * One channel as Gson reads it; also the item type of the list and children of ChannelListResult.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class ChannelInfoResponse extends CommonResponse {

    private String id;
    private String siteId;
    private String code;
    private String name;
    private String parentCode;
}
