package com.vallelor.source;

/**
 * An int count that can be changed in place, for counts kept as map values.
 */
public class MutableInteger {

	private int value;

	public MutableInteger(int value) {
		this.value = value;
	}

	public void inc() {
		value++;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
