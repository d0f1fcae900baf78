/*
 * Holds the base URL that requests go to, the portal by default, and maps request URLs onto it.
 */
package com.solmelio.gansu.common.net.http;

/** 服务器地址，默认为门户地址 */
public class HttpConfig {

    public static final String PORTAL_URL = "https://portal.example/";

    private String baseUrl = PORTAL_URL;

    public HttpConfig() {
    }

    public HttpConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** 相对路径和门户地址改为baseUrl */
    public String resolve(String url) {
        if (url.startsWith(PORTAL_URL))
            url = url.substring(PORTAL_URL.length());
        return url.contains("://") ? url : baseUrl + url;
    }
}
