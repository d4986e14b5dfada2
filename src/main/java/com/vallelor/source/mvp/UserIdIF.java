package com.vallelor.source.mvp;

/**
 *
 * Интерфейс для класса с уникальным UserID
 *
 */
public interface UserIdIF {

    /**
     * Implemented by objects that carry a unique int user id.
     */
    public int getUserId();
}
