/*
 * Points history answer: list holds one entry per award with memberId, a code and points, which is
 * 0 when absent.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.ListResponse;

import lombok.Getter;

public class IntegralDetailBaseResponse extends ListResponse<IntegralDetailBaseResponse.IntegralDetail> {

    @Getter
    public static class IntegralDetail {

        private String memberId;
        private String code;
        private int points;
    }
}
