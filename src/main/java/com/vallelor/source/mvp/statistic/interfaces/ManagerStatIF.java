package com.vallelor.source.mvp.statistic.interfaces;

import com.vallelor.source.mvp.statistic.StatisticableIF;

import java.util.List;
import java.util.Map;

/**
 * A platform groups statisticables by name and declares which MANAGERS types it serves.
 */
public interface ManagerStatIF {
	
	/**
	 * Returns name of current platform.
	 * 
	 * @return
	 *            name of current platform
	 */
	public String getName();
	
	/**
	 * Returns types of current platform.
	 * 
	 * @return
	 *            types of current platform
	 */
	public MANAGERS[] getTypes();
	
	/**
	 * Returns the history of the statisticable with the given name.
	 */
	public List<Map.Entry<String, Map<String, Object>>> getHistoryStatistic(String stat_name);

	/**
	 * Returns all property and statisticable appropriate to current Manager.
	 * 
	 * @return
	 *            all property and statisticable appropriate to current Manager
	 */
	public StatisticableIF[] getStatisticables();
	
	/**
	 * True only if type is among getTypes(); an empty types array always gives false.
	 */
	public boolean checkContainsType(MANAGERS type);
	
	/**
	 * Returns appropriate statisticable.
	 * 
	 * @param name
	 */
	public StatisticableIF getStatisticableByName(String name);
}
