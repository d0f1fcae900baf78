/*
 * Points rules answer: each item pairs a code and name with the points it awards, 0 when the JSON
 * omits points.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.ListResponse;

import lombok.Getter;

public class IntegralRuleResponse extends ListResponse<IntegralRuleResponse.IntegralRule> {

    @Getter
    public static class IntegralRule {

        private String code;
        private String name;
        private int points;
    }
}
