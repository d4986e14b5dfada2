/*
 * Owns a self-monitor runnable and the daemon thread that runs it. registerSelfMonitor must come
 * before the other methods, which otherwise dereference a null monitor; it stores the monitor and
 * starts its thread. changeSelfMonitorStatus toggles the run flag, and starts a new thread only
 * when none exists or the last one has terminated.
 */
package com.vallelor.source.mvp.statistic.monitor;

import com.vallelor.source.mvp.AbstractRunnableImpl;
import com.vallelor.source.mvp.statistic.SelfMonitorable;

public abstract class AbstractSelfMonitorable implements SelfMonitorable {
	private AbstractRunnableImpl self_monitor;
	private Thread monitor_thread;
	
	protected AbstractSelfMonitorable() {
	}
	
	protected void registerSelfMonitor(AbstractRunnableImpl monitor) {
		this.self_monitor = monitor;
		startThread();
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.SelfMonitorable#changeSelfMonitorStatus()
	 */
	@Override
	public void changeSelfMonitorStatus() {
		boolean run_status = self_monitor.getRunStatus();
		if (run_status) { //Turn Off Self Monitor.
			self_monitor.setRunFalse();
		} else if ((!run_status) && ((null==monitor_thread) || (monitor_thread.getState()==Thread.State.TERMINATED))) {
			startThread();
		} else {
			// The old thread still sleeps in its period; it goes on when it wakes.
			self_monitor.setRunTrue();
		}
	}
	
	private void startThread() {
		// The run flag is set before start, so the new thread begins in the on state.
		self_monitor.setRunTrue();
		monitor_thread = new Thread(self_monitor);
		monitor_thread.setDaemon(true);
		monitor_thread.start();
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.SelfMonitorable#isSelfMonitorOn()
	 */
	@Override
	public boolean isSelfMonitorOn() {
		return self_monitor.getRunStatus();
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.SelfMonitorable#getSelfMonitor()
	 */
	@Override
	public SelfMonitorIF getSelfMonitor() {
		// Throws ClassCastException if the registered monitor does not implement SelfMonitorIF.
		return (SelfMonitorIF) self_monitor;
	}
}
