/*
 * Holds the URL or path of the splash ad JSON and, unlike CommonParams, carries no siteId.
 */
package com.solmelio.gansu.dao.model.params.main;

import lombok.Getter;

@Getter
public class RequestSplashADParam {

    private final String jsonUrl;

    public RequestSplashADParam(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
