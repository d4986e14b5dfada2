package com.vallelor.source.mvp;

import java.util.ArrayList;

/**
 * Reads one part of a load: count rows of query starting at from. AbstractInfoLoader creates it
 * through its no-argument constructor and polls isWork until the part is read.
 */
public abstract class AbstractLoadHelper implements Runnable {

	protected int from;
	protected int count;
	protected String query;

	private ArrayList results = new ArrayList();
	private volatile boolean is_work = true;

	public void run() {
		try {
			results = loadPart();
		} finally {
			// Set even when the read throws, so the loader does not wait for this part forever.
			is_work = false;
		}
	}

	/**
	 * Reads the rows of this part from the fields from, count and query.
	 */
	protected abstract ArrayList loadPart();

	public boolean isWork() {
		return is_work;
	}

	public ArrayList getResults() {
		return results;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
