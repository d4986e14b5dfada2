/*
 * Declares one method for stopping a process, with no arguments.
 */
package com.vallelor.source.mvp;

public interface StopableIF {

    public void stopProcess();
}
