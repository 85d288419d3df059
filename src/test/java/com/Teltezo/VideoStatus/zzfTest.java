/*
 * Pins down the zzf.zza overloads as these tests call them: key-value pairs, parallel key and
 * value arrays, and plain items, each returning a map or set that cannot be changed.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.common.util.zzf;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class zzfTest {

    private static Set<String> setOf(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    @Test
    public void mapsKeepTheLastValueOfARepeatedKeyAndCannotChange() {
        Map<String, Integer> expected = new HashMap<>();
        expected.put("a", 3);
        expected.put("b", 2);
        // "a" appears twice and its later value, 3, wins.
        assertEquals(expected, zzf.zza("a", 1, "b", 2, "a", 3));
        expected.put("c", 6);
        // Six pairs: "a" ends at 3 and "c" at 6, so the map equals expected.
        assertEquals(expected, zzf.zza("a", 1, "b", 2, "a", 4, "c", 5, "c", 6, "a", 3));
        // Keys and values pair by index, with the same last-wins rule.
        assertEquals(expected, zzf.zza(new String[] {"a", "b", "a", "c"}, new Integer[] {1, 2, 3, 6}));
        assertEquals(Collections.singletonMap("a", 1), zzf.zza(new String[] {"a"}, new Integer[] {1}));
        assertEquals(Collections.emptyMap(), zzf.zza(new String[0], new Integer[0]));
        assertThrows(UnsupportedOperationException.class, () -> zzf.zza("a", 1, "b", 2, "c", 3).put("d", 4));
    }

    @Test
    public void keyAndValueArraysOfUnequalLengthAreRefused() {
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> zzf.zza(new String[] {"a", "b"}, new Integer[] {1}));
        // The message gives the key count, then the value count.
        assertEquals("Key and values array lengths not equal: 2 != 1", refused.getMessage());
    }

    @Test
    public void setsOfEachSizeCollapseRepeatsAndCannotChange() {
        // Zero to five items, to cover each count the call is made with.
        assertEquals(setOf(), zzf.zza());
        assertEquals(setOf("a"), zzf.zza("a"));
        assertEquals(setOf("a"), zzf.zza("a", "a"));
        assertEquals(setOf("a", "b"), zzf.zza("a", "b", "a"));
        assertEquals(setOf("a", "b", "c"), zzf.zza("a", "b", "c", "a"));
        assertEquals(setOf("a", "b", "c", "d"), zzf.zza("a", "b", "c", "d", "a"));
        assertThrows(UnsupportedOperationException.class, () -> zzf.zza("a", "b", "c", "d").add("e"));
    }
}
