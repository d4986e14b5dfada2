/*
 * Exposes the lists of start tasks and stop tasks an object hands over.
 */
package com.vallelor.source.mvp.markers;

import com.vallelor.source.mvp.StartableIF;
import com.vallelor.source.mvp.StopableIF;

import java.util.List;

public interface StartableStopableMarker
{

    List<StartableIF> getStartableTasks();

    List<StopableIF> getStopableTasks();
}
