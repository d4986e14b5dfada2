package com.vallelor.source.mvp.statistic.monitor;

import com.vallelor.source.mvp.statistic.monitor.model.AlarmModel;
import com.vallelor.source.mvp.statistic.monitor.model.MONITOR_STATES;

import java.util.List;

/**
 * A monitor that compares live statistics with a learned norm and keeps alarms.
 */
public interface SelfMonitorIF {
	
	/**
	 * TimeSelfMonitor uses STUDY and then MONITOR.
	 */
	public MONITOR_STATES getCurrentState();
	
	/**
	 * Returns alarms in current time.
	 * 
	 * @return
	 *            alarms in current time
	 */
	public List<AlarmModel> getAlarms();
	
	/**
	 * Sets percent border in order to show alarm. <br>
	 * For example if set 50 percent to {@link TimeStat} current stat monitor will 
	 * give alarm if got {@link TimeStat} average will be more than 150% of norm.<br>
	 * After setting this value clears alarms list.<br>
	 * By default it is 50%
	 * 
	 * @param perc_border
	 */
	public void setAlarmPercentBorder(int perc_border);
	
	/**
	 * Percent above norm: 50 means alarm above 150% of the norm average.
	 */
	public int getAlarmPercentBorder();
	
	/**
	 * Takes the alarm value of the property as its new norm.
	 * 
	 * @param prop_name
	 */
	public void setAsNormal(String prop_name);
	
	/**
	 * Makes statisticable property is ignored .
	 * 
	 * @param prop_name
	 */
	public void ignoreAlarm(String prop_name);
	
}
