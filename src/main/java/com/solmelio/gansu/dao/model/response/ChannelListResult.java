/*
 * Channel list answer: Gson fills list and children from JSON fields of those names, with
 * ChannelInfoResponse items in both; list and children have setters while id is read-only.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.ListResponse;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ChannelListResult extends ListResponse<ChannelInfoResponse> {

    private String id;
    @Setter
    private List<ChannelInfoResponse> children;
}
