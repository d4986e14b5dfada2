/*
 * Alarm whose normal and alarm values are TimeStat objects. Each value is shown as its average
 * time followed by " ms".
 */
package com.vallelor.source.mvp.statistic.monitor.model;

import com.vallelor.source.mvp.statistic.TimeStat;

import java.io.Serializable;

public class TimeAlarmModel extends AlarmModel implements Serializable {
    public TimeAlarmModel(long date, String monitor_property, TimeStat norm_value, TimeStat alarm_value) {
        super(date, monitor_property, norm_value, alarm_value);
    }
    @Override
    public String getNormalValueString() {
        // The cast holds because the constructor takes only TimeStat. A null value throws
        // NullPointerException here.
        TimeStat stat = (TimeStat) norm_value;
       return  stat.getAvarage_time() + " ms";
    }
    
    @Override
    public String getAlarmValueString() {
        TimeStat stat = (TimeStat) alarm_value;
       return  stat.getAvarage_time() + " ms";
    }
}
