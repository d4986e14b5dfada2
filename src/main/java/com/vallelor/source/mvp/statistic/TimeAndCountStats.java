/*
 * Combines timing statistics for one enum and plain counters for another under a single name, and
 * adds named reflective actions that can be listed and run by name. Timing samples go to a
 * TimeStatCounter, which has a TimeSelfMonitor registered over it. Counter updates go to a
 * StatCounter. The periodic constructor passes the period and clean flag to both parts so each
 * keeps its own history.
 */
package com.vallelor.source.mvp.statistic;

import com.vallelor.source.mvp.statistic.invokes.InvokableIF;
import com.vallelor.source.mvp.statistic.invokes.InvokationManager;
import com.vallelor.source.mvp.statistic.invokes.Invokator;
import com.vallelor.source.mvp.statistic.monitor.AbstractSelfMonitorable;
import com.vallelor.source.mvp.statistic.monitor.TimeSelfMonitor;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TimeAndCountStats<K extends Enum<K>, T extends Enum<T>> extends AbstractSelfMonitorable
        implements StatisticableIF, InvokableIF, SelfMonitorable{

    private TimeStatCounter<K> time_stats;
    private StatCounter<T> count_stats;
    private String name;
    private InvokationManager inv_manager;

    public TimeAndCountStats(Class<K> time_enum, Class<T> count_enum, String name) {
        time_stats = new TimeStatCounter<>(time_enum, name);
        count_stats = new StatCounter<>(count_enum, name);
        this.name = name;
        registerSelfMonitor(new TimeSelfMonitor(time_stats));
    }

    /**
     * Both parts get the same period and clean flag; the count part starts its own keeper thread.
     */
    public TimeAndCountStats(Class<K> time_enum, Class<T> count_enum, String name, long period, boolean need_clean) {
        time_stats = new TimeStatCounter<>(time_enum, name, period, need_clean);
        count_stats = new StatCounter<>(count_enum, name, period, need_clean);
        this.name = name;
        registerSelfMonitor(new TimeSelfMonitor(time_stats));
    }

    @Override
    public void addInvokationAction(Object inv_obj, String method_name, Object... params) throws NoSuchMethodException {
        // The manager is created lazily on the first action, so objects without actions hold none.
        if (inv_manager == null) {
            inv_manager = new InvokationManager();
        }
        inv_manager.addInvokator(new Invokator(method_name, inv_obj, params));
    }

    public void addTimeStat(K stat_type, long diff) {
        time_stats.addToStat(stat_type, diff);
    }

    /**
     * The int value is widened to long; setCountStat overwrites, while the next two methods keep
     * the maximum or add.
     */
    public void setCountStat(T stat_type, int value) {
        count_stats.setValue(stat_type, value);
    }

    public void setCountStatIfBigger(T stat_type, int value) {
        count_stats.setValueIfBigger(stat_type, value);
    }

    public void addCountStat(T stat_type, int value) {
        count_stats.addValue(stat_type, value);
    }

    @Override
    public Map<String, ? extends Object> getProperties() {
        // Timing entries are added first and count entries second, so a count key equal to a
        // timing key replaces it in the sorted result.
        TreeMap<String, Object> to_send = new TreeMap<>();
        Map<String, TimeStat> time_stat_props = time_stats.getProperties();
        to_send.putAll(time_stat_props);
        Map<String, Long> count_stat_props = count_stats.getProperties();
        to_send.putAll(count_stat_props);
        return to_send;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void reset() {
        time_stats.reset();
        count_stats.reset();
    }

    @Override
    public List<Map.Entry<String, Map<String, Object>>> getHistoryStats() {
        // Appends count history onto the list returned by the timing part, so timing snapshots
        // come first.
        List to_send = time_stats.getHistoryStats();
        to_send.addAll(count_stats.getHistoryStats());
        return to_send;
    }

    @Override
    public List<String> getAllInvokators() {
        // Before any action is added, this reports an empty list.
        return (inv_manager != null) ? inv_manager.getAllInvokatorNames() : new ArrayList<String>();
    }

    @Override
    public void invoke(String invokator_name) throws IllegalAccessException, 
            InvocationTargetException, IllegalArgumentException, NoSuchMethodException {
        // Needs a prior addInvokationAction call: until then inv_manager is null and this throws
        // NullPointerException.
        inv_manager.invoke(invokator_name);
    }

    @Override
    public boolean isSelfMonitorable() {
        return true;
    }
}
