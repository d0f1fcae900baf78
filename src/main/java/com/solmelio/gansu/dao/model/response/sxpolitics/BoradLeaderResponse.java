/*
 * List answer of leaders as BoardLookupBean items.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.ListResponse;

public class BoradLeaderResponse extends ListResponse<BoardLookupBean> {
}
