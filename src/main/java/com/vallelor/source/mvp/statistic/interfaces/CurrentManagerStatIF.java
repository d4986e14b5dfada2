package com.vallelor.source.mvp.statistic.interfaces;

import java.util.Map;

/**
 * Each value is the raw properties map of one statisticable.
 */
public interface CurrentManagerStatIF extends ManagerStatIF {
	
	/**
	 * Key of map is property(or counter) name.
	 */
	public Map<String, Map> getAllStatistics();
	
}
