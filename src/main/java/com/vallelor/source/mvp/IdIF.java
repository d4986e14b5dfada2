package com.vallelor.source.mvp;

/**
 *
 * Интерфейс для класса с уникальным ID
 *
 */
public interface IdIF {

    /**
     * Implemented by objects that carry a unique int id.
     */
    public int getId();
}
