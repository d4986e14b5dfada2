/*
 * Declares getDescription, which Resources and FullResources fill with tagged counts.
 */
package com.vallelor.source.mvp;

public interface DesriblableIF {
	
	public String getDescription();

}
