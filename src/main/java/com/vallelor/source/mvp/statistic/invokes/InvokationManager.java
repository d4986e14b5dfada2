/*
 * Holds Invokators in a synchronized map keyed by their generated signature name, such as reset()
 * or setLimit(Integer). invoke looks a name up and runs it.
 */
package com.vallelor.source.mvp.statistic.invokes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvokationManager {
	private Map<String, Invokator> invokators;
	
	public InvokationManager() {
		invokators = Collections.synchronizedMap(new HashMap<String, Invokator>());
	}

	public void addInvokator(Invokator invokator) {
		// A second invokator with the same signature replaces the first.
		invokators.put(invokator.getInvokatorName(), invokator);
	}

	public List<String> getAllInvokatorNames() {
		return new ArrayList<String>(invokators.keySet());
	}
	
	public void invoke(String inv_name) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
		Invokator invokator = invokators.get(inv_name);
		if (invokator!=null) {
			invokator.invoke();
		} else {
			// An unknown name is reported as NoSuchMethodException rather than ignored.
			throw new NoSuchMethodException("There is no Invokator: "+inv_name);
		}
	}
}
