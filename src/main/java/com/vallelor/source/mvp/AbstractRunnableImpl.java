/*
 * Base for looping background workers: run calls task, sleeps for period milliseconds and repeats
 * until setRunFalse clears run. Each call is timed into the invoke count, the total time and the
 * maximum time. A synchronized map of named integer properties holds counters for the subclass or
 * a monitor. is_work tells whether task is currently executing.
 */
package com.vallelor.source.mvp;

import com.vallelor.source.mvp.statistic.StatisticableIF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractRunnableImpl implements Runnable,StatisticableIF{
	
	/**
	 * Counts every instance ever constructed; it is never decreased.
	 */
	private static int count_threads = 0;

	private long period;
	private int invoke_count;
	private long total_invoke_time;
	private long max_time;
	protected volatile boolean run;
	private Map<String, Integer> properties;
	
	private volatile boolean is_work;
	
	private String runnable_name;
	
	protected AbstractRunnableImpl(long period) {
		super();
		AbstractRunnableImpl.count_threads++;
		
		this.run = true;
		this.period = period;
		this.max_time = 0;
		
		this.properties = Collections.synchronizedMap(new HashMap<String, Integer>());
		// Starts true, so a worker that has not yet started reports itself as working.
		this.is_work = true;
		this.runnable_name = this.getClass().getSimpleName();
	}
	
	protected AbstractRunnableImpl(long period,String name) {
		this(period);
		this.runnable_name = name;
	}
	
	

	public static int getCount_threads() {
		return count_threads;
	}


	public long getPeriod() {
		return period;
	}
	
	public void setRunTrue(){
		this.run = true;
	}
	
	private void invoked(long diff) {
		invoke_count++;
		total_invoke_time += diff;
		if(max_time < diff) max_time = diff;
	}
	
	/**
	 * Uses an integer mean: runs of 10, 10 and 11 ms give 10.
	 */
	public long avarageExecuteTime(){
		return (invoke_count > 0) ? total_invoke_time/invoke_count : 0;
	}
	
	public abstract void task();
	
	public void run(){
		
		// Once run is cleared, the loop ends only after the current task and sleep finish.
		while(run){
			
			try {
				is_work = true;
				
				long start = System.currentTimeMillis();
				
				task();
				
				long diff = System.currentTimeMillis() - start;
				
				invoked(diff);
				is_work = false;
	
				// If task throws, invoked and the sleep are skipped, is_work stays true, and the
				// loop calls task again at once.
				Thread.sleep(period);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		
		System.out.println("" + getClass().getSimpleName() + " finished");
	}
	
	public void setRunFalse(){
		this.run = false;
	}
	
	public boolean getWorkStatus(){
		return is_work;
	}
	
	public boolean getRunStatus(){
		return run;
	}
	
	public int getCountExecuted(){
		return invoke_count;
	}
	
	public long getMaxTime(){
		return max_time;
	}
	
	public void addProperty(String name, int value){
		this.properties.put(name, value);
	}
	
	/**
	 * Changes only a property that was already added; an unknown name is ignored, as in the two
	 * methods below.
	 */
	public void setProperty(String name,int new_value){
		if(properties.containsKey(name)){
			properties.remove(name);
			properties.put(name, new_value);
		}
	}
	
	public void setPropertyIfBigger(String name,int new_value){
		if(properties.containsKey(name)){
			Integer map_value = properties.get(name);
			// A key mapped to null counts as 0.
			int value = map_value != null ? map_value : 0;
			
			if(value < new_value){
				properties.remove(name);
				properties.put(name, new_value);
			}
			
		}
	}
	
	public void addValueToProperty(String name,int diff){
		if(properties.containsKey(name)){
			int value = properties.get(name);
			properties.remove(name);
			properties.put(name, value + diff);
			
		}
	}

	public Map<String, Integer> getProperties() {
		return properties;
	}
	
	public Integer getSingleProperty(String name) {
		return properties.get(name);
	}

	public void reset(){
		// Iterating a synchronized map's key view needs the map's lock; the keys stay and only
		// their values become 0.
		synchronized (properties) {
			Iterator<String> iter = properties.keySet().iterator();
			while(iter.hasNext()){
				String tmp_key = iter.next();
				properties.put(tmp_key, 0);
			}
		}
	}

	@Override
	public String getName() {
		return runnable_name;
	}

	@Override
	public void setName(String name) {
		this.runnable_name = name;
	}

	@Override
	public boolean isSelfMonitorable() {
		return false;
	}

	@Override
	public <T> List<Map.Entry<String, Map<String, T>>> getHistoryStats() {
		return new ArrayList<Map.Entry<String, Map<String, T>>>();
	}

}
