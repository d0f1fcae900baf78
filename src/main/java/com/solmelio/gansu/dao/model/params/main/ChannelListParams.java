/*
 * jsonPath is a field of its own, not an entry of the CommonParams map, so getMap never includes
 * it.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import lombok.Getter;
import lombok.Setter;

/** jsonPath不为空时读取该静态JSON */
@Getter
public class ChannelListParams extends CommonParams {

    @Setter
    private String jsonPath;
}
