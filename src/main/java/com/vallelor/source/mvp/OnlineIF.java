/*
 * Adds an online flag to a user id, readable and settable.
 */
package com.vallelor.source.mvp;

public interface OnlineIF extends UserIdIF {

    public boolean isOnline();

    public void setOnline(boolean online);
}
