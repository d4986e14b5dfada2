/*
 * Keeps a duration histogram only for the enum constants that were configured with borders, and
 * reports each one as an HTML table string keyed by the constant's display key.
 */
package com.vallelor.source.mvp.statistic;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PercentileCounter<T extends Enum<T>> extends AbstractStatisticable{

    private Map<T, PercentileStat> percentile_map;
    private String name;

    protected PercentileCounter(Class<T> enum_class, String name) {
        this.name = name;
        percentile_map = new EnumMap<>(enum_class);
    }

    /**
     * Replaces any existing histogram for param, so its earlier counts are dropped.
     */
    public void addPercentileParam(T param, long... borders) {
        percentile_map.put(param, new PercentileStat(borders));
    }

    /**
     * Samples for constants without configured borders are ignored.
     */
    public void addNewValue(T param, long time_diff) {
        PercentileStat stat = percentile_map.get(param);
        if (stat != null) {
            stat.addNewValue(time_diff);
        }
    }

    /**
     * Only configured constants appear in the result; each value is the rendered table from
     * PercentileStat.toString.
     */
    public Map<String, String> getProperties() {
        Map<String, String> to_send = new HashMap<>();
        Iterator<Entry<T, PercentileStat>> iter = percentile_map.entrySet().iterator();
        Map.Entry<T, PercentileStat> tmp_entry;
        while (iter.hasNext()) {
            tmp_entry = iter.next();
            to_send.put(getKeyNameForEnum(tmp_entry.getKey()), tmp_entry.getValue().toString());
        }
        return to_send;
    }

    /**
     * Zeroes the bucket counts but keeps the configured borders.
     */
    @Override
    public void reset() {
        Iterator<PercentileStat> iter = percentile_map.values().iterator();
        while (iter.hasNext()) {
            iter.next().reset();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * No history is kept; always an empty list.
     */
    @Override
    public <T> List<Entry<String, Map<String, T>>> getHistoryStats() {
        return new ArrayList<>();
    }

    @Override
    public boolean isSelfMonitorable() {
        return false;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
