/*
 * Gson leaves deptId null when a JSON item lacks it.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import lombok.Getter;

/** 留言的类型、单位、领导或领域 */
@Getter
public class BoardLookupBean {

    private String id;
    private String name;
    private String deptId;
}
