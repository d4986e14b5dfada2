package com.vallelor.source.mvp;

/**
 *
 * остановка и запуск всех процессов
 */
public interface PauseIF extends StartableIF, StopableIF {

    /**
     * Adds pause and resume to start and stop. getIsPaused reports the current state.
     */
    public void pause();

    public void continueAfterPause();

    public boolean getIsPaused();
}
