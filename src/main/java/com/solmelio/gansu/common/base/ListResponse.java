/*
 * Base for answers that carry their items in a JSON field named list, which Gson fills.
 */
package com.solmelio.gansu.common.base;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** 返回列表的接口基类 */
@Getter
public class ListResponse<T> extends CommonResponse {

    @Setter
    private List<T> list;
}
