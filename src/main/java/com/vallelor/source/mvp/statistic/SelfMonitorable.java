/*
 * Toggles a statistic's self monitor, reports whether it is on and returns it.
 */
package com.vallelor.source.mvp.statistic;

import com.vallelor.source.mvp.statistic.monitor.SelfMonitorIF;

public interface SelfMonitorable {
    public void changeSelfMonitorStatus();
    public boolean isSelfMonitorOn();
    public SelfMonitorIF getSelfMonitor();
}
