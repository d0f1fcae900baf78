/*
 * App configuration for one site, read by Gson from fields siteId and themeColor.
 */
package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class AppConfigBean extends CommonResponse {

    private String siteId;
    private String themeColor;
}
