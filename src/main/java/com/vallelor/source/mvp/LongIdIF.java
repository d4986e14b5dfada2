package com.vallelor.source.mvp;

/**
 *
 * Интерфейс для класса с уникальным LONG ID
 *
 */
public interface LongIdIF {

    /**
     * Implemented by objects that carry a unique long id.
     */
    public long getId();
}
