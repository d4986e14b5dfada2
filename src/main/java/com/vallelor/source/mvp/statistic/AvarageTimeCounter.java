/*
 * Tracks mean duration per enum constant by keeping two parallel counters, one counting calls and
 * one summing durations, and divides them when read.
 */
package com.vallelor.source.mvp.statistic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AvarageTimeCounter<T extends Enum<T>> implements StatisticableIF {

    private StatCounter<T> total_calls;
    private StatCounter<T> total_times;
    private String name;

    public AvarageTimeCounter(Class<T> enum_class, String name) {
        total_calls = new StatCounter<>(enum_class, name);
        total_times = new StatCounter<>(enum_class, name);
        this.name = name;
    }

    /**
     * Call once per sample: it counts one call and adds diff to the running total for t.
     */
    public void executeMethod(T t, long diff) {
        total_calls.incrementValue(t);
        total_times.addValue(t, diff);
    }

    @Override
    public Map<String, Float> getProperties() {
        TreeMap<String, Float> to_send = new TreeMap<>();
        Map<String, Long> total_calls_values = total_calls.getProperties();
        Map<String, Long> total_times_values = total_times.getProperties();
        Set<String> keys = total_calls_values.keySet();
        Iterator<String> iter = keys.iterator();
        String key_tmp;
        while (iter.hasNext()) {
            key_tmp = iter.next();
            // Float division of the total by the call count, e.g. 3 calls summing 90 give 30.0; a
            // constant with no calls gives NaN since 0f/0 is NaN.
            to_send.put(key_tmp, ((float) total_times_values.get(key_tmp)) / total_calls_values.get(key_tmp));
        }
        return to_send;
    }

    /**
     * Exposes the call counter so callers can report call counts alongside the averages.
     */
    public StatCounter<T> getTotal_calls() {
        return total_calls;
    }

    /**
     * Clears both counters together so totals and counts stay paired.
     */
    @Override
    public void reset() {
        total_calls.reset();
        total_times.reset();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Map.Entry<String, Map<String, Object>>> getHistoryStats() {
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
