/*
 * Holds the URL or path of the version JSON; unlike CommonParams it carries no siteId.
 */
package com.solmelio.gansu.dao.model.params.main;

import lombok.Getter;

@Getter
public class VersionUpdateParams {

    private final String jsonUrl;

    public VersionUpdateParams(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
