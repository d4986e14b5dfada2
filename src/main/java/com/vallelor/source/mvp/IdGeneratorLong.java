/*
 * Hands out increasing long ids from one atomic counter, retrying a compare-and-set until it
 * succeeds.
 */
package com.vallelor.source.mvp;

import java.util.concurrent.atomic.AtomicLong;

/**
 *
 * Генератор ID LONG с минимум блокировок
 */
public class IdGeneratorLong {

     AtomicLong id_gen;

    public IdGeneratorLong(long start) {
        id_gen = new AtomicLong(start);
    }


    public long getNewId() {
        long id;

        do {
            id = id_gen.get();

        } while (!id_gen.compareAndSet(id, id+1 ));

        // The first id is start plus one; concurrent callers each win a different compare-and-set,
        // so no two get the same id.
        return id+1;
    }
}
