/*
 * Writes error messages to Android's log at error level under one fixed tag.
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

/** 日志工具 */
public class LogUtils {

    private static final String TAG = "gansu";

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
