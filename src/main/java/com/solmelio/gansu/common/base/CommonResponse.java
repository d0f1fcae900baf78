/*
 * Base of every response model; RequestBuilder and ResultParser set _success after each request or
 * parse.
 */
package com.solmelio.gansu.common.base;

/** 接口返回基类 */
public class CommonResponse {

    public boolean _success;

    public void set_success(boolean success) {
        _success = success;
    }
}
