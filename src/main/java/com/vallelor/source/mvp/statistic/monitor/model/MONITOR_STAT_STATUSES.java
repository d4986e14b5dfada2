/*
 * Three status values for monitor statistics, with no behaviour attached.
 */
package com.vallelor.source.mvp.statistic.monitor.model;

public enum MONITOR_STAT_STATUSES {
    DISABLE, ON, OFF
}
