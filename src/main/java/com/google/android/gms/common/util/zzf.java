/*
 * Builds small immutable maps and sets from fixed argument lists or arrays. Two private factories
 * supply the backing collections: androidx ArrayMap or ArraySet for up to 256 elements, otherwise
 * HashMap or HashSet with load factor 1.0. Results are wrapped in unmodifiable views, and the
 * array and varargs forms return the Collections empty or singleton forms for zero or one element.
 */
package com.google.android.gms.common.util;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class zzf {

    /**
     * Fills a map sized by capacity from parallel arrays; it assumes values is at least as long as
     * keys and ignores unusedFlag.
     */
    private static <K, V> Map<K, V> zza(int capacity, boolean unusedFlag, K[] keys, V[] values) {
        Map<K, V> map = zzb(capacity, false);
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    /**
     * Duplicate keys are not rejected: a later put overwrites the earlier value, so the result can
     * hold fewer than three entries.
     */
    public static <K, V> Map<K, V> zza(K key1, V value1, K key2, V value2, K key3, V value3) {
        Map<K, V> map = zzb(3, false);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> zza(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6) {
        Map<K, V> map = zzb(6, false);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        map.put(key6, value6);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> zza(K[] keys, V[] values) {
        // Mismatched lengths fail fast; two keys and three values throw an
        // IllegalArgumentException reporting 2 != 3.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + keys.length + " != " + values.length);
        }
        switch (keys.length) {
            case 0:
                return Collections.emptyMap();
            case 1:
                return Collections.singletonMap(keys[0], values[0]);
        }
        return Collections.unmodifiableMap(zza(keys.length, false, keys, values));
    }

    private static <T> Set<T> zza(int capacity, boolean unusedFlag) {
        // A HashSet with load factor 1.0 does not rehash until it holds more than capacity
        // elements.
        if (capacity <= 256) {
            return new ArraySet<>(capacity);
        }
        return new HashSet<>(capacity, 1.0F);
    }

    public static <T> Set<T> zza(T item1, T item2, T item3) {
        Set<T> set = zza(3, false);
        set.add(item1);
        set.add(item2);
        set.add(item3);
        return Collections.unmodifiableSet(set);
    }

    /**
     * Duplicate items collapse, so the result may be smaller than items; five or more items take
     * the default branch.
     */
    public static <T> Set<T> zza(T... items) {
        switch (items.length) {
            default:

                Set<T> set = zza(items.length, false);
                Collections.addAll(set, items);
                return Collections.unmodifiableSet(set);
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(items[0]);
            case 2:
                Set<T> pairSet = zza(2, false);
                pairSet.add(items[0]);
                pairSet.add(items[1]);
                return Collections.unmodifiableSet(pairSet);
            case 3:
                return zza(items[0], items[1], items[2]);
            // Falls out of the switch to the four-element code below; placing the default label
            // first does not change which case matches.
            case 4:
        }
        Set<T> quadSet = zza(4, false);
        quadSet.add(items[0]);
        quadSet.add(items[1]);
        quadSet.add(items[2]);
        quadSet.add(items[3]);
        return Collections.unmodifiableSet(quadSet);
    }

    private static <K, V> Map<K, V> zzb(int capacity, boolean unusedFlag) {
        if (capacity <= 256) {
            return new ArrayMap<>(capacity);
        }
        return new HashMap<>(capacity, 1.0F);
    }
}
