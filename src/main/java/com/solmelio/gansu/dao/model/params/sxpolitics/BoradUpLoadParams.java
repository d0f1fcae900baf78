/*
 * Carries the image file to upload beside the siteId map; the file is a field, not a map entry.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.io.File;

import lombok.Getter;

@Getter
public class BoradUpLoadParams extends CommonParams {

    private final File file;

    public BoradUpLoadParams(File file) {
        this.file = file;
    }
}
