/*
 * Binds one method, a target object and an argument array by reflection, so the call can be run
 * later by name; the name is built from the resolved method's signature.
 */
package com.vallelor.source.mvp.statistic.invokes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Key invoke name is "methName(ParamClass,ParamClass,...)".
 */
public class Invokator {
	private Object init_obj;
	private Object[] params;
	private Method method;
	
	public Invokator(String method_name, Object init_obj, Object... params) throws NoSuchMethodException {
		this.init_obj = init_obj;
		this.params = params;
		
		Class init_class = init_obj.getClass();
		// Types come from each argument's runtime class, and getDeclaredMethod sees only methods
		// declared on the exact class, so an Integer argument does not match an int parameter and
		// a null argument throws NullPointerException.
		Class[] param_types = convertParamsToClassObjects();
		
		this.method = init_class.getDeclaredMethod(method_name, param_types);
	}
	
	private Class[] convertParamsToClassObjects() {
		Class[] to_send = new Class[params.length];
		for(int i=0; i<params.length; i++) {
			to_send[i] = params[i].getClass();
		}
		
		return to_send;
	}

	public void invoke() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		method.invoke(init_obj, params);
	}
	
	public String getInvokatorName() {
		StringBuilder base_name = new StringBuilder(method.getName());
		base_name.append("(");
		Class[] param_types = method.getParameterTypes();
		for(int i=0; i<param_types.length; i++) {
			base_name.append(param_types[i].getSimpleName());
			base_name.append(",");
		}
		// Drops the trailing comma, giving foo(String,Integer); with no parameters the name is
		// foo().
		if (param_types.length>0)
			base_name.deleteCharAt(base_name.length()-1);
		base_name.append(")");
		
		return base_name.toString();
	}
}
