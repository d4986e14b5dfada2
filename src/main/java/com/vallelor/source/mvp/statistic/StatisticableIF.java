/*
 * Common contract for statistic sources: current values by key, reset, a changeable name, stored
 * history snapshots and whether self monitoring applies.
 */
package com.vallelor.source.mvp.statistic;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public interface StatisticableIF {

    public Map<String, ? extends Object> getProperties();

    public void reset();

    public String getName();

    public void setName(String name);

    public <T> List<Entry<String, Map<String, T>>> getHistoryStats();
    
    public boolean isSelfMonitorable();

}
