/*
 * Immutable key and value; RequestBuilder reads values as File for POSTFILE uploads and by the
 * keys file and callback for downloads.
 */
package com.solmelio.gansu.common.net.http.request;

import lombok.Getter;

/** 请求附带的参数，如文件 */
@Getter
public class RequestParam {

    private final String key;
    private final Object value;

    public RequestParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
