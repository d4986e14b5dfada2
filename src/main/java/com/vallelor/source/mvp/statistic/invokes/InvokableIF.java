package com.vallelor.source.mvp.statistic.invokes;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface InvokableIF {
	
	public List<String> getAllInvokators();
	
	/**
	 * Binds method_name with these params on inv_obj as an invokator.
	 */
	public void addInvokationAction(Object inv_obj, String method_name, Object... params) throws NoSuchMethodException;
	
	/**
	 * inv_name is expected to be one of getAllInvokators().
	 */
	public void invoke(String inv_name) throws IllegalAccessException,
	IllegalArgumentException, InvocationTargetException, NoSuchMethodException;
}
