/*
 * Keeps a registry of statisticables for one manager, in a HashMap keyed by name, together with
 * the manager types it reports. Subclasses fill it through addStatisticable, and the lookups by
 * name, the type checks and the history queries all read that registry.
 */
package com.vallelor.source.mvp.statistic.impls;

import com.vallelor.source.mvp.statistic.StatisticableIF;
import com.vallelor.source.mvp.statistic.interfaces.MANAGERS;
import com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AbstractStatPlatform implements ManagerStatIF {
	private MANAGERS[] types;
	private String name;
	
	protected Map<String, StatisticableIF> all_stats;
	
	public AbstractStatPlatform(String name, MANAGERS... types) {
		this.types = types;
		this.name = name;
		
		all_stats = new HashMap<String, StatisticableIF>();
	}
	
	/**
	 * Each stat is keyed by its current getName(); a repeated name replaces the earlier entry.
	 */
	protected void addStatisticable(StatisticableIF... stats) {
		for(int i=0; i<stats.length; i++) {
			all_stats.put(stats[i].getName(), stats[i]);
		}
	}

	/**
	 * Renames the stat before storing it, so its own name and its key match.
	 */
	protected void addStatisticable(String name, StatisticableIF stats) {
		stats.setName(name);
		all_stats.put(name, stats);
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF#getName()
	 */
	@Override
	public String getName() {
		return this.name;
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF#getTypes()
	 */
	@Override
	public MANAGERS[] getTypes() {
		// Returns the same array the constructor received, not a copy.
		return this.types;
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF#getHistoryStatistic(java.lang.String)
	 */
	@Override
	public List<Map.Entry<String, Map<String, Object>>> getHistoryStatistic(String stat_name) {
		// An unknown name yields null here, so the next call throws NullPointerException.
		StatisticableIF stat = all_stats.get(stat_name);
		return stat.getHistoryStats();
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF#getStatisticables()
	 */
	@Override
	public StatisticableIF[] getStatisticables() {
		return all_stats.values().toArray(new StatisticableIF[all_stats.size()]);
	}
	
	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF#checkContainsType(com.vallelor.source.mvp.statistic.interfaces.MANAGERS)
	 */
	@Override
	public boolean checkContainsType(MANAGERS type) {
		// Enum constants compare by identity; an empty types array gives false.
		for(int i=0; i<types.length; i++) {
			if (types[i]==type) {
				return true;
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.ManagerStatIF#getStatisticableByName(java.lang.String)
	 */
	@Override
	public StatisticableIF getStatisticableByName(String name) {
		// Matches on each stat's current getName(), not on the map key, so a stat renamed after
		// registration is found under its new name; no match returns null.
		StatisticableIF[] all = getStatisticables();
		for(int i=0; i<all.length; i++) {
			if (all[i].getName().equals(name)) {
				return all[i];
			}
		}
		return null;
	}

}
