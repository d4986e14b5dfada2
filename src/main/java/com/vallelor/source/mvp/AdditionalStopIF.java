/*
 * Declares an extra stop step; both flushers use it to drain pending items.
 */
package com.vallelor.source.mvp;

public interface AdditionalStopIF {
	
	public void additionalStop();

}
