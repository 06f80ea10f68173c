/*
 * Adds a list of ServiceList entries to the inherited result; toString puts the inherited status
 * and the list on one line.
 */
package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

import java.util.List;

/**
 * 可转交的维修员
 */
public class ZJ2UserInfo extends BaseResultDomain {
    private List<ServiceList> service_list;

    public List<ServiceList> getService_list() {
        return service_list;
    }

    @Override
    public String toString() {
        return "ZJ2UserInfo{status='" + status + "', service_list=" + service_list + '}';
    }
}
