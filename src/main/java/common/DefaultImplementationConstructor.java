/*
 * Gives Gson a constructor for a collection or map interface. Each construct() call returns a new,
 * empty instance of the implementation picked by the number fixed at creation.
 */
package common;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Creates an empty default collection or map for an interface type, by kind: 0 ConcurrentHashMap,
 * 1 TreeMap, 2 LinkedHashMap, 3 LinkedTreeMap (String keys), 4 TreeSet, 5 LinkedHashSet,
 * 6 ArrayDeque, 7 ArrayList, 8 ConcurrentSkipListMap.
 */
public final class DefaultImplementationConstructor implements ObjectConstructor {
    public final int kind;

    public DefaultImplementationConstructor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 0:
                return new ConcurrentHashMap<>();
            case 1:
                // TreeMap and TreeSet sort by natural order, so their keys or elements must be
                // Comparable.
                return new TreeMap<>();
            case 2:
                return new LinkedHashMap<>();
            case 3:
                // LinkedTreeMap is Gson's own map and keeps insertion order.
                return new LinkedTreeMap<>();
            case 4:
                return new TreeSet<>();
            case 5:
                return new LinkedHashSet<>();
            case 6:
                return new ArrayDeque<>();
            case 8:
                return new ConcurrentSkipListMap<>();
            // Kind 7 has no case of its own: it and any number not listed fall through to
            // ArrayList.
            default:
                return new ArrayList<>();
        }
    }
}
