/*
 * Combines a user id with a settable name, adding no methods.
 */
package com.vallelor.source.mvp;

public interface UserNameIF extends UserIdIF,NameIF {

}
