/*
 * Declares one method for starting a process, with no arguments.
 */
package com.vallelor.source.mvp;

public interface StartableIF {

    public void startProcess();
}
