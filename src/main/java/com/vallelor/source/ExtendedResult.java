/*
 * Pairs an error value with a data value of independent types; both are fixed at construction and
 * can only be read afterwards.
 */
package com.vallelor.source;

public class ExtendedResult <E,V> {
	
	private E error_value;
	private V data_value;
	
	
	public ExtendedResult(E error_value, V data_value) {
		this.error_value = error_value;
		this.data_value = data_value;
	}
	
	public E getError_value() {
		return error_value;
	}
	
	public V getData_value() {
		return data_value;
	}

}
