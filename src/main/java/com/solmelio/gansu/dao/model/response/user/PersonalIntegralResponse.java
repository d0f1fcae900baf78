/*
 * A member's point total as read by Gson, 0 when absent or when the request failed.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class PersonalIntegralResponse extends CommonResponse {

    private int total;
}
