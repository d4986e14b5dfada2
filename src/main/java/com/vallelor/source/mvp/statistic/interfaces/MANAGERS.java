package com.vallelor.source.mvp.statistic.interfaces;

/**
 * Enum of Statistic Managers.
 */
public enum MANAGERS {
	/**
	 * Appropriate manager should support only time statisticable
	 */
	TIME, 
	/**
	 * Appropriate manager should support any count statisticable
	 */
	CURRENT,
	/**
	 * Appropriate manager should support invokable
	 */
	INVOKATION,
	/**
	 * Appropriate manager should support self monitoring
	 */
	TIME_MONITOR
}
