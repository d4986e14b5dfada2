/*
 * Declares a single close operation that takes no arguments and returns nothing.
 */
package com.vallelor.source.mvp;

public interface Closable {
	
	public void close();
}
