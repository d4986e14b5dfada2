/*
 * Records each timing sample for an enum-keyed operation into three counters at once and merges
 * them into one TimeStat per key when read. The three counters are a maximum, a running average
 * with call count, and an optional percentile histogram. Their names are this name plus _MAX,
 * _AVARAGE and _PERCENTILE.
 */
package com.vallelor.source.mvp.statistic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AvarageAndStatCounters<T extends Enum<T>> implements StatisticableIF {

    private StatCounter<T> max_times;
    private AvarageTimeCounter<T> avarage_times;
    private PercentileCounter<T> percentiles;
    private String name;

    protected AvarageAndStatCounters(Class<T> enum_class, String name) {
        max_times = new StatCounter<>(enum_class, name + "_MAX");
        avarage_times = new AvarageTimeCounter<>(enum_class, name + "_AVARAGE");
        this.name = name;
        percentiles = new PercentileCounter<>(enum_class, name + "_PERCENTILE");
    }

    /**
     * Feeds one sample to all three counters; the percentile part is skipped unless addPercentile
     * has configured borders for t.
     */
    public void addToStat(T t, long diff) {
        max_times.setValueIfBigger(t, diff);
        avarage_times.executeMethod(t, diff);
        percentiles.addNewValue(t, diff);

    }

    /**
     * Sets the histogram borders for param, replacing any earlier histogram for it.
     */
    public void addPercentile(T param, long... borders) {
        percentiles.addPercentileParam(param, borders);
    }

    @Override
    public Map<String, TimeStat> getProperties() {
        TreeMap<String, TimeStat> to_send = new TreeMap<>();
        Map<String, Long> maxes = max_times.getProperties();
        Map<String, Float> avaranges = avarage_times.getProperties();
        Map<String, Long> calls = avarage_times.getTotal_calls().getProperties();
        Map<String, String> perc = percentiles.getProperties();
        String tmp;
        // Keys come from the max counter, which holds every enum constant, so each constant gets a
        // TimeStat; keys without percentile borders pass a null percentile string.
        Set<String> keys = maxes.keySet();
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
            tmp = iter.next();
            to_send.put(tmp, new TimeStat(tmp, maxes.get(tmp), avaranges.get(tmp),
                    calls.get(tmp), perc.get(tmp)));
        }
        return to_send;
    }

    @Override
    public void reset() {
        avarage_times.reset();
        max_times.reset();
        percentiles.reset();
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
