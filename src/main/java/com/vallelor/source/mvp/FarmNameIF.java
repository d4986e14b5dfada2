/*
 * Extends the farm id with a farm name that can be read and replaced.
 */
package com.vallelor.source.mvp;

public interface FarmNameIF extends FarmIdIF {

    public String getFarmName();

    public void setFarmName(String name);
}
