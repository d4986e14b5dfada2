/*
 * Hands out increasing int ids from one atomic counter without locks.
 */
package com.vallelor.source.mvp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * Генератор ID с минимум блокировок
 */
public class IdGenerator {

     AtomicInteger id_gen;

    public IdGenerator(int start) {
        id_gen = new AtomicInteger(start);
    }

    public int getNewId() {
        int id;

        do {
            id = id_gen.get();

        } while (!id_gen.compareAndSet(id, id+1 ));

        // Returns the value just written, so a generator built with start 0 yields 1, 2, 3.
        return id+1;
    }
}
