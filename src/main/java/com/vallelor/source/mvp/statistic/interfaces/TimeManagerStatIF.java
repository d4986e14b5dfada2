/*
 * Extends the manager contract with a statistics lookup by date string.
 */
package com.vallelor.source.mvp.statistic.interfaces;

import java.util.Map;

public interface TimeManagerStatIF extends ManagerStatIF {
	
	public Map<String, Map> getStatisticByDate(String date);
	
}
