/*
 * Adds a title getter to the description contract of DesriblableIF.
 */
package com.vallelor.source.mvp;

public interface DescribableTitledIF extends DesriblableIF{
	public String getTitle();
}
