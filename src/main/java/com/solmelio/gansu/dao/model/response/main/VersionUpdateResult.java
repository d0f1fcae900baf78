/*
 * Version answer parsed by ResultParser; versionCode is 0 when the JSON lacks it or parsing
 * failed.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class VersionUpdateResult extends CommonResponse {

    private int versionCode;
    private String downloadUrl;
}
