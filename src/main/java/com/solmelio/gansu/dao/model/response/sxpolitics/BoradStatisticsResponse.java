/*
 * Statistics answer: list holds one typeId and count pair per item, and count is 0 when the JSON
 * lacks it.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.ListResponse;

import lombok.Getter;

public class BoradStatisticsResponse extends ListResponse<BoradStatisticsResponse.TypeCount> {

    @Getter
    public static class TypeCount {

        private String typeId;
        private int count;
    }
}
