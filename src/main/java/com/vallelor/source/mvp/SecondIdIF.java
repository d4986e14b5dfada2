package com.vallelor.source.mvp;

/**
 *
 * Interface for class with primary and secondary id
 */
public interface SecondIdIF extends IdIF {

    /**
     * Implemented by objects that have a secondary int id besides the primary one.
     */
    public int getSecondId();
}
