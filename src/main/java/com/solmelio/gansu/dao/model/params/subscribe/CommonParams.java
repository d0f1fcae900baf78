/*
 * Request parameters as a string map that starts with siteId copied from DaoConfig at
 * construction; subclasses and callers add more with put.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.config.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/** 请求参数，带有公共参数 */
public class CommonParams {

    /**
     * getMap returns this map itself, so changes made through it change these params; a put on an
     * existing key, siteId included, replaces the value.
     */
    private final Map<String, String> map = new HashMap<>();

    public CommonParams() {
        map.put("siteId", DaoConfig.siteId);
    }

    public void put(String key, String value) {
        map.put(key, value);
    }

    public Map<String, String> getMap() {
        return map;
    }
}
