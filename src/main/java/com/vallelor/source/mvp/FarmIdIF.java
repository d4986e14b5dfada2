/*
 * Declares a single accessor for an object's integer farm id.
 */
package com.vallelor.source.mvp;

public interface FarmIdIF {

    public int getFarmId();
}
