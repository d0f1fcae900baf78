/*
 * Splash ad image and link URLs, parsed from JSON text by ResultParser.parseSplashAd.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class SplashADResult extends CommonResponse {

    private String imageUrl;
    private String linkUrl;
}
