/*
 * Watches the TimeStat averages of a statisticable and raises alarms when they rise above a
 * learned norm. Once more than twelve hours have passed since construction, the next study step
 * records every TimeStat property as its norm and switches to MONITOR. After that each monitor
 * step compares each property's average with its norm plus percent_border percent, and stores or
 * replaces one alarm per property. Callers can change the border, adopt an alarm value as the new
 * norm, or ignore a property.
 */
package com.vallelor.source.mvp.statistic.monitor;

import com.vallelor.source.mvp.AbstractRunnableImpl;
import com.vallelor.source.mvp.statistic.StatisticableIF;
import com.vallelor.source.mvp.statistic.TimeStat;
import com.vallelor.source.mvp.statistic.monitor.model.AlarmModel;
import com.vallelor.source.mvp.statistic.monitor.model.MONITOR_STATES;
import com.vallelor.source.mvp.statistic.monitor.model.TimeAlarmModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Current background implementation works only based on {@link TimeStat}.<br>
 */
@SuppressWarnings("rawtypes")
public class TimeSelfMonitor extends AbstractRunnableImpl implements SelfMonitorIF {
	/**
	 * Starts in STUDY and moves to MONITOR once; nothing moves it back.
	 */
	private MONITOR_STATES current;
	private StatisticableIF stats;
	/**
	 * Norms are keyed by each TimeStat's own name; they are filled when the study ends and updated
	 * by setAsNormal.
	 */
	private Map<String, TimeStat> norma_map;
	private Set<String> ignore_list;
	/**
	 * At most one alarm per property; an alarm stays until ignoreAlarm or setAlarmPercentBorder
	 * removes it, even if later averages fall back.
	 */
	private Map<String, AlarmModel> alarms;
	
	private int percent_border = 50;
	
	/**
	 * Construction time, from which the study period is measured.
	 */
	private long start;
	
	public TimeSelfMonitor(StatisticableIF stats) {
		super(60*1000, "TimeMonitor For "+stats.getName());
		this.stats = stats;
		current = MONITOR_STATES.STUDY;
		
		norma_map = Collections.synchronizedMap(new HashMap<String, TimeStat>());
		ignore_list = Collections.synchronizedSet(new HashSet<String>());
		alarms = Collections.synchronizedMap(new HashMap<String, AlarmModel>());
		
		start = System.currentTimeMillis();
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.monitor.SelfMonitorIF#getCurrentState()
	 */
	@Override
	public MONITOR_STATES getCurrentState() {
		return current;
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.monitor.SelfMonitorIF#getAlarms()
	 */
	@Override
	public List<AlarmModel> getAlarms() {
		return new ArrayList<AlarmModel>(alarms.values());
	}
	
	@Override
	public void setAlarmPercentBorder(int perc_border) {
		percent_border = perc_border;
		alarms.clear();
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.monitor.SelfMonitorIF#setAsNormal(java.lang.String)
	 */
	@Override
	public void setAsNormal(String prop_name) {
		// An unknown prop_name gives null here, and the next line throws NullPointerException.
		AlarmModel alarm_model = alarms.get(prop_name);
		TimeStat new_norma = (TimeStat) alarm_model.getAlarm_value();
		norma_map.put(alarm_model.getMonitor_property(), new_norma);
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.monitor.SelfMonitorIF#ignoreAlarm(java.lang.String)
	 */
	@Override
	public void ignoreAlarm(String prop_name) {
		alarms.remove(prop_name);
		// An ignored property is skipped from then on; nothing removes it from ignore_list.
		ignore_list.add(prop_name);
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.AbstractRunnableImpl#task()
	 */
	@Override
	public void task() {
		// Retries after a failure; returns after one state step.
		while(true) {
			try {
				switch(current) {
					case STUDY: 
						processStudyState();
						return;
					case MONITOR:
						processMonitorState();
						return;
					default:
						// For any other state the loop sleeps a minute and checks again.
						Thread.sleep(60*1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void processStudyState() {
		long now = System.currentTimeMillis();
		long diff = now-start;
		// 12*3600*1000 is 43,200,000 ms, twelve hours, which fits an int.
		if (diff>12*3600*1000) {
			current = MONITOR_STATES.MONITOR;
			Iterator iter = stats.getProperties().entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry<String, ? extends Object> tmp = (Map.Entry<String, ? extends Object>) iter.next();
				try {
					TimeStat tmp_time_stat = (TimeStat) tmp.getValue();
					norma_map.put(tmp_time_stat.getName(), tmp_time_stat);
				} catch(Exception e) {
					// A value that is not a TimeStat fails the cast, and a null value fails on
					// getName(); either way its key is ignored from then on.
					ignore_list.add(tmp.getKey());
				}
			}
		}
	}
	
	private void processMonitorState() {
		Map now_props = stats.getProperties();
		Iterator<Map.Entry> iter = now_props.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry tmp = iter.next();
			String property = (String) tmp.getKey();
			if (!ignore_list.contains(property) && tmp.getValue() instanceof TimeStat) {
				// Properties without a norm never alarm, because compareStatValue returns false.
				// Values that are not TimeStat, or null, are skipped as in the study.
				TimeStat stat_value = (TimeStat) tmp.getValue();
				boolean check_res = compareStatValue(stat_value);
				if (check_res) {
					long stamp = System.currentTimeMillis();
					// The norm stored in the alarm is looked up by map key, while compareStatValue
					// looks it up by the stat's own name; the two match only when the key and the
					// name are equal.
					TimeStat now_hour_norma = norma_map.get(property);
					alarms.put(property, new TimeAlarmModel(stamp, property, now_hour_norma, stat_value));
				}
			}
		}
	}
	
	private boolean compareStatValue(TimeStat stat_value) {
		TimeStat norma = norma_map.get(stat_value.getName());
		if (norma == null) {
			return false;
		}
		float norma_avg = norma.getAvarage_time();
		float checking_stat_value = stat_value.getAvarage_time();
		// With a norm average of 200 and a border of 50, the limit is 200 + 200*0.5 = 300, so 301
		// alarms and 300 does not; dividing by 100.0 keeps the fraction from integer truncation.
		return checking_stat_value>(norma_avg+(norma_avg*(percent_border/100.0)));
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.monitor.SelfMonitorIF#getAlarmPercentBorder()
	 */
	@Override
	public int getAlarmPercentBorder() {
		return percent_border;
	}
	
	
}
