/*
 * Turns JSON text that was already fetched into version and splash response objects with Gson, and
 * never returns null.
 */
package com.solmelio.gansu.dao.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

/** 解析取回的JSON文本 */
public class ResultParser {

    private static final Gson GSON = new Gson();

    public static VersionUpdateResult parseVersionUpdate(String data) {
        return parse(data, VersionUpdateResult.class);
    }

    public static SplashADResult parseSplashAd(String data) {
        return parse(data, SplashADResult.class);
    }

    /**
     * Unlike RequestBuilder.execute, a parsed object gets _success true, but the fallback built
     * from "{}" keeps the default false, so null, blank, "null" or malformed text yields an empty
     * object with _success false.
     */
    private static <T extends CommonResponse> T parse(String data, Class<T> clazz) {
        T result = null;
        try {
            result = GSON.fromJson(data, clazz);
        } catch (JsonParseException err) {
            LogUtils.logError("ResultParser " + err.getMessage());
        }
        if (result == null)
            return GSON.fromJson("{}", clazz);
        // Reached only when Gson produced an object, even one whose fields matched nothing in the
        // text.
        result.set_success(true);
        return result;
    }
}
