/*
 * Abstract registry platform for time statistics; subclasses supply getStatisticByDate, while
 * naming, types and lookups come from AbstractStatPlatform.
 */
package com.vallelor.source.mvp.statistic.impls;

import com.vallelor.source.mvp.statistic.interfaces.MANAGERS;
import com.vallelor.source.mvp.statistic.interfaces.TimeManagerStatIF;

public abstract class TimeStatPlatform extends AbstractStatPlatform implements TimeManagerStatIF {

	public TimeStatPlatform(String name, MANAGERS... types) {
		super(name, types);
	}

}
