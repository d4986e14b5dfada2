package com.vallelor.source.mvp.statistic.invokes;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface InvokableIF {
	
	public List<String> getAllInvokators();
	
	/**
	 * inv_name is expected to be one of getAllInvokators().
	 */
	public void invoke(String inv_name) throws IllegalAccessException,
	IllegalArgumentException, InvocationTargetException, NoSuchMethodException;
}
