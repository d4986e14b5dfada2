/*
 * Serializable snapshot of one operation's timing: maximum and average time, call count and an
 * optional rendered percentile string.
 */
package com.vallelor.source.mvp.statistic;

import com.vallelor.source.mvp.MVPUtil;

import java.io.Serializable;

public class TimeStat implements Serializable {

    private String name;
    private float max_time;
    private float avarage_time;
    private long calls;
    private String percentile;

    
    /**
     * Leaves percentile null, so toString shows no percentile part.
     */
    public TimeStat(String name, float max_time, float avarage_time, long calls) {
        this.max_time = max_time;
        this.avarage_time = avarage_time;
        this.calls = calls;
        this.name = name;
    }

    public TimeStat(String name, float max_time, float avarage_time, long calls, String perc_stat) {
        this(name, max_time, avarage_time, calls);
        this.percentile = perc_stat;
    }
    
    
    public String getName() {
        return name;
    }

    public float getAvarage_time() {
        return avarage_time;
    }

    public float getMax_time() {
        return max_time;
    }

    public long getCalls() {
        return calls;
    }

    @Override
    public String toString() {
        // Whole numbers are truncated, e.g. average 12.7, max 40 and 3 calls give "12(A)/40(M) (3
        // calls)<br/>".
        String to_send = (int) avarage_time + "(A)/" + (int) max_time + "(M)" + " (" + calls + " calls)<br/>";
        // The percentile part, passed with the name to MVPUtil.setDatas, is appended only when
        // present and non-empty.
        if (percentile!=null && !percentile.isEmpty()) {
            to_send += MVPUtil.setDatas(percentile, name);
        }
        return to_send;
    }
}
