/*
 * Spreads key-value pairs over a fixed number of ConcurrentHashMaps, each key always landing in
 * the same part. Number keys use their long value cut to int, other keys their hash code, both
 * reduced with MVPUtil.mod; add, get and remove share this routing, so a key is found where it was
 * stored. Callers can walk one part at a time or gather all keys.
 */
package com.vallelor.source.mvp;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * Кэш по модулю в отдельном мапе
 * @param <T>
 * @param <V>
 */
public class PartCache<T, V> {

    /**
     * One map per part; the array length equals parts and never changes.
     */
    private ConcurrentHashMap<T, V>[] cache;
    protected int parts;

    public PartCache(int parts) {
        cache = new ConcurrentHashMap[parts];
        for (int i = 0; i < parts; i++) {
            cache[i] = new ConcurrentHashMap<T, V>();
        }
        this.parts = parts;
    }

    public void addData(T key, V value) {

        // Key 13 with 4 parts goes to part 1 and key -1 to part 3; an Integer and a Long with
        // equal value share a part but stay different keys.
        if (key instanceof Number) {
            Number key_num = (Number)key;
            cache[MVPUtil.mod((int)key_num.longValue(), parts)].put(key, value);

        } else {
            // A null key is not a Number, so it reaches hashCode here and throws
            // NullPointerException.
            int hash_code = Math.abs(key.hashCode());
            cache[MVPUtil.mod(hash_code, parts)].put(key, value);
        }
    }

    public V getData(T key) {
        V data;
        if (key instanceof Number) {
            Number key_num = (Number)key;
            data = cache[MVPUtil.mod((int)key_num.longValue(), parts)].get(key);

        } else {
            int hash_code = Math.abs(key.hashCode());
            data = cache[MVPUtil.mod(hash_code, parts)].get(key);
        }

        return data;
    }

    public V removeValue(T key) {
        V data;
        if (key instanceof Number) {
            Number key_num = (Number)key;
            data = cache[MVPUtil.mod((int)key_num.longValue(), parts)].remove(key);

        } else {
            int hash_code = Math.abs(key.hashCode());
            data = cache[MVPUtil.mod(hash_code, parts)].remove(key);
        }

        return data;
    }

    public Collection<V> getValuesFromMap(int map_num) {
        // Returns the map's live values view, not a copy; map_num must lie from 0 to parts minus
        // one.
        return cache[map_num].values();
    }

    public Collection<T> getAllKeys() {
        // The keys are copied into a new set, so later changes to the cache do not show in it.
        Set<T> to_send = new HashSet<T>();

        for (int i = 0; i < parts; i++) {
            to_send.addAll((cache[i].keySet()));
        }

        return to_send;
    }

    public int getTotalSize() {
        int size =0;
        // Parts are counted one after another, so under concurrent writes the sum need not match
        // any single moment.
        for (int i=0;i<parts;i++) {
            size+=cache[i].size();
        }
        return size;
    }
}
