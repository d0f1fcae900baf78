/*
 * Stores the Android context and the HttpConfig it is given as protected fields, so subclasses can
 * build requests with them.
 */
package com.solmelio.gansu.common.net.dao;

import android.content.Context;

import com.solmelio.gansu.common.net.http.HttpConfig;

/** Dao基类 */
public class BaseDao {

    protected Context mContext;
    protected HttpConfig config;

    public BaseDao(Context mContext, HttpConfig config) {
        this.mContext = mContext;
        this.config = config;
    }
}
