/*
 * Names one board message by id, kept in the map so it travels with siteId; getId reads it back.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class GovDetailParams extends CommonParams {

    public GovDetailParams(String id) {
        put("id", id);
    }

    public String getId() {
        return getMap().get("id");
    }
}
