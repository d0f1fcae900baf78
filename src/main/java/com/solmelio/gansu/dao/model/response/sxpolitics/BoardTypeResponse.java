/*
 * List answer of message types as BoardLookupBean items.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.ListResponse;

public class BoardTypeResponse extends ListResponse<BoardLookupBean> {
}
