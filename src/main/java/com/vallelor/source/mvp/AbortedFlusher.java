/*
 * Buffers items in a synchronized set and hands them to abortedTask in batches. The loop calls
 * task, which drains the set at most once per BORDER_TIME milliseconds and only when it holds
 * something. Subclasses call abortFlush to put items back for the next round, and additionalStop
 * drains whatever remains at shutdown.
 */
package com.vallelor.source.mvp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbortedFlusher<T> extends AbstractRunnableImpl implements AdditionalStopIF{
	
	protected Set<T> flush_set;
	protected long last_flush;	
	
	protected long BORDER_TIME;
	
	protected AbortedFlusher(long time_period,long border_time) {
		super(time_period);

		this.BORDER_TIME = border_time;
		
		flush_set = Collections.synchronizedSet(new HashSet<T>()); 
		
		last_flush = System.currentTimeMillis();
	}
	
	public void addModelToFlush(T model){
		synchronized (flush_set) {
			addModelToSet(model);
		}
	}

	private void addModelToSet(T model) {
		// Removing first lets a new item replace an equal one already queued, so the newest
		// instance is the one flushed.
		if(flush_set.contains(model))flush_set.remove(model);
		flush_set.add(model);
	}
	
	public void addMassIndexes(List<T> indexes){
		
		Iterator<T> iter = indexes.iterator();
		while(iter.hasNext()){
			addModelToFlush(iter.next());
		}
	}
	
	protected void abortFlush(List<T> indexes){
		if (indexes != null && !indexes.isEmpty()) {

			synchronized (flush_set) {
				// Unlike addModelToFlush, addAll keeps an equal item that is already queued rather
				// than the returned one.
				flush_set.addAll(indexes);
			}
		}
	}

	@Override
	public void task() {
		long now = System.currentTimeMillis();

		if((now - last_flush) >= BORDER_TIME){
			if(!flush_set.isEmpty()){
				try {

					ArrayList<T> to_send = this.convertFlushTasks();

					abortedTask(to_send);
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					// The timer restarts even when the batch throws, so the next drain also waits
					// a full BORDER_TIME.
					this.last_flush = System.currentTimeMillis();
				}
			}
		}
	}
	
	protected abstract void abortedTask(List<T> to_send);
	
	public void additionalStop(){
		// Runs without checking the timer or whether the set is empty, so abortedTask may receive
		// an empty list.
		ArrayList<T> to_send = this.convertFlushTasks();
		abortedTask(to_send);
	}
	
	private ArrayList<T> convertFlushTasks(){
		ArrayList<T> to_send = null;
		synchronized (flush_set) {
			// The copy and the clear happen under one lock, so an item added meanwhile lands in
			// either this batch or the next.
			to_send = new ArrayList<T>(flush_set);
			flush_set.clear();
		}
		return to_send;
	}
}
