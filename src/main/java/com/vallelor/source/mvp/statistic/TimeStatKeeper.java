/*
 * Records periodic snapshots of a statistic counter as history. run loops: it stores
 * getProperties() under the current date-time string, resets the counter, clears all history once
 * next_clean has passed, then sleeps period milliseconds; any exception prints its stack trace and
 * ends the loop. getStatList copies the entries, and both sides lock on storage.
 */
package com.vallelor.source.mvp.statistic;

import com.vallelor.source.mvp.MVPUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TimeStatKeeper<T> implements Runnable {
	private StatisticableIF counter;
	private TreeMap<String, Map<String, T>> storage;
	
	private long period;
	private long next_clean;
	
	public TimeStatKeeper(StatisticableIF counter, long period, boolean need_clean) {
		this.counter = counter;
		this.period = period;
		
		// The reversed comparator keeps keys in descending string order; a snapshot with an equal
		// date-time string replaces the earlier one.
		storage = new TreeMap<String, Map<String,T>>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return -o1.compareTo(o2);
			}
		});
		
		// Without cleaning, Long.MAX_VALUE means the now>next_clean test in checkAndClean is never
		// true.
		next_clean = (need_clean) ? getNextTime() : Long.MAX_VALUE;
		System.err.println("Next Time Clean Stats: "+MVPUtil.getDateTime(next_clean));
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		try {
			while(true) {
				String tmp_date = MVPUtil.getDateTime();
				Map<String, T> tmp_props = (Map<String, T>) counter.getProperties();
				
				synchronized (storage) {
					storage.put(tmp_date, tmp_props);
					counter.reset();
					
					checkAndClean();
				}
				Thread.sleep(period);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<Map.Entry<String, Map<String, T>>> getStatList() {
		ArrayList<Map.Entry<String, Map<String, T>>> to_send = new ArrayList<Map.Entry<String,Map<String,T>>>();
		synchronized (storage) {
			Iterator<Map.Entry<String, Map<String, T>>> iter = storage.entrySet().iterator();
			while(iter.hasNext()) {
				to_send.add(new AbstractMap.SimpleEntry<String, Map<String, T>>(iter.next()));
			}
		}
		
		return to_send;
	}
	
	private void checkAndClean() {
		long now = System.currentTimeMillis();
		if (now>next_clean) {
			storage.clear();
			next_clean = getNextTime();
		}
	}
	
	private long getNextTime() {
		long now = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(now));
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		// At 14:35 hours is 14, so diff is 12 and the result is 02:35 next day; at 01:10 diff is
		// 25, giving 02:10 next day.
		int diff = 24 - hours + 2;
		long diff_milisec = diff*60*60*1000;
		
		return now+diff_milisec;
	}
}
