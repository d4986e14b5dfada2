/*
 * A registry platform that can return the current properties of every registered stat at once,
 * keyed by stat name.
 */
package com.vallelor.source.mvp.statistic.impls;

import com.vallelor.source.mvp.statistic.StatisticableIF;
import com.vallelor.source.mvp.statistic.interfaces.CurrentManagerStatIF;
import com.vallelor.source.mvp.statistic.interfaces.MANAGERS;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CurrentStatPlatform extends AbstractStatPlatform implements CurrentManagerStatIF {

	public CurrentStatPlatform(String name, MANAGERS... types) {
		super(name, types);
	}

	/* (non-Javadoc)
	 * @see com.vallelor.source.mvp.statistic.interfaces.CurrentManagerStatIF#getAllStatistics()
	 */
	@Override
	public Map<String, Map> getAllStatistics() {
		// Keys come from getName(), so two stats that share a current name leave only one entry,
		// whichever the HashMap iteration reaches last.
		Map<String, Map> to_send = new HashMap<String, Map>();
		Iterator<StatisticableIF> iter = all_stats.values().iterator();
		while(iter.hasNext()) {
			StatisticableIF tmp = iter.next();
			to_send.put(tmp.getName(), tmp.getProperties());
		}
		
		return to_send;
	}

}
