/*
 * RequestBuilder.call uses the value to decide where parameters go and whether a body is sent.
 */
package com.solmelio.gansu.common.net.http.request;

/** 请求方式 */
public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
