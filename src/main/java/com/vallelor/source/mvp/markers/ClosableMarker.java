package com.vallelor.source.mvp.markers;

import com.vallelor.source.mvp.Closable;

import java.util.List;

/**
 * This marker marks that object can return list of closable by MVP factory way
 * objects
 *
 *
 */
public interface ClosableMarker
{

    /**
     * Returns list of closable objects. MVP will close them at finish work.
     *
     * @return list of closable objects.
     */
    List<Closable> getClosableObjects();

}
