/*
 * Holds a resource percentage and a time percentage, keyed by PERCENT_TYPE, together with a farm
 * id.
 */
package com.vallelor.source;

import java.util.EnumMap;

public class ResPercentParams {
	
	private EnumMap<FullResources.PERCENT_TYPE, Integer> percents;
	private int farm_id;
	
	public ResPercentParams(int res_perc,int time_perc,int farm_id) {
		percents = new EnumMap<FullResources.PERCENT_TYPE,Integer>(FullResources.PERCENT_TYPE.class);
		
		percents.put(FullResources.PERCENT_TYPE.TIME, time_perc);
		percents.put(FullResources.PERCENT_TYPE.RESOURCE, res_perc);
		
		this.farm_id = farm_id;
	}

	public int getPercent(FullResources.PERCENT_TYPE type){
		// The constructor stores both types, so either type unboxes to the value given there.
		return percents.get(type);
	}

	public int getFarm_id() {
		return farm_id;
	}
	
}
