package com.vallelor.source.mvp.markers;

import com.vallelor.source.mvp.StopableIF;

import java.util.ArrayList;

/**
 * If object shall to call stop it's work functions after all threads stopped
 * this marker helps to do it. MVP starts to execute stop methods at finish work
 * after all threads was stopped.
 *
 *
 */
public interface StopAfterAllMarker
{

    /**
     * MVP runs these stop methods only after all threads have stopped.
     */
    ArrayList<StopableIF> getStopableAfterAll();
}
