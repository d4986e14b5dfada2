/*
 * Extends UserNameIF with a second name, its setter and a second user id.
 */
package com.vallelor.source.mvp;

public interface DoubleNameIF extends UserNameIF{

	public String getSecondName();
	
	public void setSecondName(String second_name);
	
	public int getSecondUserId();
}
