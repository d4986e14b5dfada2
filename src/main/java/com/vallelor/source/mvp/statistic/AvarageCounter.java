/*
 * Reports the raw values of a wrapped StatCounter as doubles, plus derived ratios between pairs of
 * its enum constants. This is done both for the live values and for each stored history snapshot.
 * Each dependence name maps to an array whose first element is the numerator and whose second is
 * the denominator. Reset, name and history all delegate to the wrapped counter, so this object
 * keeps no counts of its own.
 */
package com.vallelor.source.mvp.statistic;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AvarageCounter<T extends Enum<T>> extends AbstractStatisticable {

    private Map<String, T[]> dependences;
    private StatCounter<T> stat_counter;

    public AvarageCounter(StatCounter<T> stat_counter) {
        this.stat_counter = stat_counter;
        dependences = new HashMap<>();
    }

    /**
     * Only enums[0] and enums[1] are read, so the array needs at least two elements; a repeated
     * name replaces the earlier pair.
     */
    public void addDependence(String name, T[] enums) {
        dependences.put(name, enums);
    }

    @Override
    public Map<String, ? extends Object> getProperties() {
        Map<String, Double> to_send = new HashMap<>();
        Map<String, Long> count_stats = stat_counter.getProperties();
        // Counts are written first and ratios second, so a ratio whose name equals a count key
        // overwrites that count.
        addCountStats(count_stats, to_send);
        addAvarageStats(count_stats, to_send);
        return to_send;
    }

    private void addCountStats(Map<String, Long> count_stats, Map<String, Double> to_send_stats) {
        Iterator<Entry<String, Long>> iter = count_stats.entrySet().iterator();
        Map.Entry<String, Long> tmp_entry;
        while (iter.hasNext()) {
            tmp_entry = iter.next();
            to_send_stats.put(tmp_entry.getKey(), (double) tmp_entry.getValue());
        }
    }

    private void addAvarageStats(Map<String, Long> count_stats, Map<String, Double> to_send_stats) {
        Iterator<Entry<String, T[]>> iter = dependences.entrySet().iterator();
        Map.Entry<String, T[]> tmp_entry;
        while (iter.hasNext()) {
            tmp_entry = iter.next();
            // Both constants are looked up by the key StatCounter gives them; e.g. a dependence
            // {REQ, ERR} with REQ=10 and ERR=4 stores 2.5 under the dependence name.
            to_send_stats.put(tmp_entry.getKey(),
                    divStats(count_stats.get(stat_counter.getKeyNameForEnum(tmp_entry.getValue()[0])),
                            count_stats.get(stat_counter.getKeyNameForEnum(tmp_entry.getValue()[1]))));
        }
    }

    /**
     * A zero denominator yields NaN rather than an exception or infinity.
     */
    private double divStats(long value1, long value2) {
        return (value2 != 0) ? (double) value1 / value2 : Double.NaN;
    }

    @Override
    public void reset() {
        stat_counter.reset();
    }

    @Override
    public String getName() {
        return stat_counter.getName();
    }

    @Override
    public void setName(String name) {
        stat_counter.setName(name);
    }

    @Override
    public List<Entry<String, Map<String, Double>>> getHistoryStats() {
        List<Entry<String, Map<String, Long>>> count_stats = stat_counter.getHistoryStats();
        List<Entry<String, Map<String, Double>>> to_send = new ArrayList<>();
        // A null history list from the counter is treated as empty.
        if (count_stats != null) {
            to_send.addAll(convertHistoryStats(count_stats));
        }
        return to_send;
    }

    /**
     * Converts each keyed snapshot of longs into doubles with its ratios added, keeping the
     * snapshot keys and their order.
     */
    private List<Entry<String, Map<String, Double>>> convertHistoryStats(
            List<Entry<String, Map<String, Long>>> count_stats) {
        List<Entry<String, Map<String, Double>>> to_send = new ArrayList<>();
        Iterator<Entry<String, Map<String, Long>>> iter = count_stats.iterator();
        Entry<String, Map<String, Long>> tmp;
        while (iter.hasNext()) {
            tmp = iter.next();
            to_send.add(new AbstractMap.SimpleEntry<>(tmp.getKey(), convertMap(tmp.getValue())));
        }
        return to_send;
    }

    private Map<String, Double> convertMap(Map<String, Long> count_map) {
        Map<String, Double> to_send = new HashMap<>();
        addCountStats(count_map, to_send);
        addAvarageStats(count_map, to_send);
        return to_send;
    }

    @Override
    public boolean isSelfMonitorable() {
        return false;
    }
}
