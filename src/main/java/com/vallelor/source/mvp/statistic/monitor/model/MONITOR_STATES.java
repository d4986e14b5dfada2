/*
 * Two monitor modes, STUDY and MONITOR, with no behaviour attached.
 */
package com.vallelor.source.mvp.statistic.monitor.model;

public enum MONITOR_STATES {
    STUDY, MONITOR
}
