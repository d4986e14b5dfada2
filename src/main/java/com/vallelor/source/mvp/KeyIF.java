package com.vallelor.source.mvp;

/**
 *
 * @param <T>
 */
public interface KeyIF<T> {

    /**
     * Implemented by objects that expose a single key of type T.
     */
    T getKey();
}
