package com.vallelor.source.mvp.statistic;

import com.vallelor.source.mvp.statistic.monitor.AbstractSelfMonitorable;
import com.vallelor.source.mvp.statistic.monitor.TimeSelfMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In order to start keeping periodic stats use the constructor
 * with a stat period.<br>
 * 
 * Time stat counter keeps two different types of statistic:
 * <ul>
 * <li>Total: from starting moment</li>
 * <li>Periodic: between resets</li>
 * </ul>
 */
public class TimeStatCounter<T extends Enum<T>> extends AbstractSelfMonitorable implements StatisticableIF {
	/**
	 * Counts since construction. Only reset() clears it; the keeper thread never does.
	 */
	private AvarageAndStatCounters<T> total;
	/**
	 * Null unless the periodic constructor is used, so every use checks for null first.
	 */
	private AvarageAndStatCounters<T> periodic;
	private String name;
	
	/**
	 * Null when no period is given; getHistoryStats then returns a new empty list.
	 */
	private TimeStatKeeper<TimeStat> stat_keeper = null;
	
	public TimeStatCounter(Class<T> enum_class, String name) {
		this.name = name;
		total = new AvarageAndStatCounters<T>(enum_class, name+"_TOTAL");
		
		// The monitor thread starts here, before the periodic constructor has set periodic. It
		// reads only through getProperties, which uses total.
		registerSelfMonitor(new TimeSelfMonitor(this));
	}

	/**
	 * 
	 * @param enum_class
	 * @param name
	 * @param stat_period
	 * @param need_clean
	 *            If it is true the stat list is cleaned every day around 02:00.
	 */
	public TimeStatCounter(Class<T> enum_class, String name, long stat_period, boolean need_clean) {
		this(enum_class, name);
		periodic = new AvarageAndStatCounters<T>(enum_class, name+"_PERIODIC");
		
		// The keeper gets periodic, not this. Each period it snapshots and resets only the
		// periodic counters, while total keeps growing.
		stat_keeper = new TimeStatKeeper<TimeStat>(periodic, stat_period, need_clean);
		startStatKeeping();
	}
	
	public void addPercentile(T param, long...borders) {
		total.addPercentile(param, borders);
		if (null != periodic) {
			periodic.addPercentile(param, borders);
		}
	}
	
	private void startStatKeeping() {
		Thread tr = new Thread(stat_keeper,"TimeStatKeeper_timestatcounter");
		// Daemon, so this thread does not keep the JVM alive.
		tr.setDaemon(true);
		tr.start();
	}

	public void addToStat(T t, long diff) {
		total.addToStat(t, diff);
		if (null != periodic) {
			periodic.addToStat(t, diff);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.StatisticableIF#getProperties()
	 */
	@Override
	public Map<String, TimeStat> getProperties() {
		// Reports total only; periodic values are seen only through getHistoryStats.
		return total.getProperties();
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.StatisticableIF#getName()
	 */
	@Override
	public String getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.StatisticableIF#setName(java.lang.String)
	 */
	@Override
	public void setName(String name) {
		this.name=name;
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.StatisticableIF#getHistoryStats()
	 */
	@Override
	public List<Map.Entry<String, Map<String, TimeStat>>> getHistoryStats() {
		if (null != stat_keeper) {
			return stat_keeper.getStatList();
		}
		return new ArrayList<Map.Entry<String,Map<String,TimeStat>>>();
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.StatisticableIF#reset()
	 */
	@Override
	public void reset() {
		// Clears both counters, unlike the keeper, which clears periodic alone.
		if (null!=periodic) {
			periodic.reset();
		}
		total.reset();
	}

	@Override
	public boolean isSelfMonitorable() {
		return true;
	}

}
