package com.vallelor.source.mvp;

/**
 *
 * Синхронизация по индексу
 */
public class ObjectSynchoronizer {

    private int ss_count;
    private Object[] ss_objects;


    public ObjectSynchoronizer(int ss_count) {
        this.ss_count = ss_count;
        ss_objects = new Object[ss_count];
        for (int i = 0; i < ss_count; i++) {
            ss_objects[i] = new Object();
        }
    }

    public Object getSynchroObject(long param) {
        // param is cut to int first. For example, param 13 with 4 locks gives index 1, and -1
        // gives index 3.
        return ss_objects[MVPUtil.mod((int)param, ss_count)];
    }
}
