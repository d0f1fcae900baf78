/*
 * Upload answer whose url field locates the stored image, which the tests download again.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class BoradUpLoadResponse extends CommonResponse {

    private String url;
}
