/*
 * Holds one atomic long per enum constant and supports increment, decrement, set, add and
 * keep-maximum updates, reporting values by display key in sorted order. With the periodic
 * constructor, every update is also mirrored into a second counter. That counter is handed, with
 * the period and clean flag, to a TimeStatKeeper running on a daemon thread, and history requests
 * go to that keeper.
 */
package com.vallelor.source.mvp.statistic;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class StatCounter<T extends Enum<T>> extends AbstractStatisticable{

    private EnumMap<T, AtomicLong> stat_map;
    private String stat_name;
    private T[] enum_values;
    private StatCounter history_stats;
    private TimeStatKeeper<Long> stat_keeper;

    /**
     * Every constant gets a zero counter up front, so a lookup for any constant never finds a
     * missing entry.
     */
    public StatCounter(Class<T> enum_class, String name) {
        stat_map = new EnumMap<>(enum_class);
        stat_name = name;
        initEnum(enum_class);
    }

    /**
     * The keeper thread is started from the constructor, so each instance built this way runs its
     * own thread.
     */
    public StatCounter(Class<T> enum_class, String name, long period, boolean need_clean) {
        this(enum_class, name);
        history_stats = new StatCounter(enum_class, name);
        stat_keeper = new TimeStatKeeper<>(history_stats, period, need_clean);
        startStatKeeping();
    }

    private void startStatKeeping() {
        // Daemon, so the keeper thread does not keep the JVM alive.
        Thread tr = new Thread(stat_keeper, "TimeStatKeeper_statcounter");
        tr.setDaemon(true);
        tr.start();
    }

    private void initEnum(Class<T> enum_class) {
        T[] values = enum_class.getEnumConstants();
        enum_values = values;
        for (int i = 0; i < values.length; i++) {
            stat_map.put(values[i], new AtomicLong(0));
        }
    }

    public void incrementValue(T sts) {
        stat_map.get(sts).incrementAndGet();
        if (history_stats != null) {
            history_stats.incrementValue(sts);
        }
    }

    public void decrementValue(T sts) {
        stat_map.get(sts).decrementAndGet();
        if (history_stats != null) {
            history_stats.decrementValue(sts);
        }

    }

    public void setValue(T sts, long value) {
        stat_map.get(sts).set(value);
        if (history_stats != null) {
            history_stats.setValue(sts, value);
        }

    }

    public void setValueIfBigger(T sts, long value) {
        // The atomic update keeps the larger value, e.g. a current 7 with value 5 stays 7, and
        // with value 9 becomes 9.
        stat_map.get(sts).accumulateAndGet(value, Math::max);
        if (history_stats != null) {
            history_stats.setValueIfBigger(sts, value);
        }
    }

    public void addValue(T sts, long value) {
        stat_map.get(sts).addAndGet(value);
        if (history_stats != null) {
            history_stats.addValue(sts, value);
        }

    }

    @Override
    public Map<String, Long> getProperties() {
        TreeMap<String, Long> to_send = new TreeMap<>();
        Iterator<Entry<T, AtomicLong>> iter = stat_map.entrySet().iterator();
        Map.Entry<T, AtomicLong> tmp;
        String prop_name;
        while (iter.hasNext()) {
            tmp = iter.next();
            // Constants with equal descriptions collapse to one key, and the later constant in
            // enum order wins.
            prop_name = getKeyNameForEnum(tmp.getKey());
            to_send.put(prop_name, tmp.getValue().get());
        }
        return to_send;
    }

    @Override
    public String getName() {
        return stat_name;
    }

    @Override
    public void setName(String name) {
        this.stat_name = name;
    }

    public T[] getEnum_values() {
        return enum_values;
    }

    /**
     * Zeroes only the live counters; the mirrored history counter keeps its values.
     */
    @Override
    public void reset() {
        for (int i = 0; i < enum_values.length; i++) {
            stat_map.get(enum_values[i]).set(0);
        }
    }

    @Override
    public List<Map.Entry<String, Map<String, Long>>> getHistoryStats() {
        // Without a keeper, i.e. when built with the two-argument constructor, history is an empty
        // list.
        if (stat_keeper != null) {
            return stat_keeper.getStatList();
        }
        return new ArrayList<>();
    }

    @Override
    public boolean isSelfMonitorable() {
        return false;
    }
}
