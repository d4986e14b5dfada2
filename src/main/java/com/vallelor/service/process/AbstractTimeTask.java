/*
 * Runs a periodic task with a throttle: each task() call runs timeTask() only when more than
 * border_time milliseconds have passed since the last run.
 */
package com.vallelor.service.process;

import com.vallelor.source.mvp.AbstractRunnableImpl;

public abstract class AbstractTimeTask extends AbstractRunnableImpl{
	
	private long last_time;
	private long border_time;
	
	public AbstractTimeTask(long period,long border_time) {
		super(period);
		this.last_time = System.currentTimeMillis();
		this.border_time = border_time;
	}

	@Override
	public void task() {
		long now = System.currentTimeMillis();
		
		if((now - this.last_time) > this.border_time){
			timeTask();
			// The clock is read again after timeTask returns, so the next wait counts from the end
			// of the run, not from its start.
			this.last_time = System.currentTimeMillis();
		}
		
	}
	
	public abstract void timeTask();

}
