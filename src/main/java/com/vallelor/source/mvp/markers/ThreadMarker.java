package com.vallelor.source.mvp.markers;

import com.vallelor.source.mvp.AbstractRunnableImpl;

import java.util.List;

/**
 * If methods of object shall to be executed in different threads, this marker
 * helps to understand that need to do it in MVP factory way
 *
 */
public interface ThreadMarker
{

    /**
     * Returns list of objects that should to be executed in different threads.
     *
     * @return list of petitioners.
     */
    public List<AbstractRunnableImpl> getRunnableTasks();
}
