package parceling;

import java.util.ArrayList;

/**
 * Objects written to or read from one parcel, by index, so a repeated reference is sent once as
 * its index. NULL_MARKER holds the slot of an object still being read.
 */
public final class ParcelIdentityMap {
    public static final Object NULL_MARKER = new Object();
    public final ArrayList<Object> values = new ArrayList<>();

    /**
     * The index of this very object (by identity), or -1.
     */
    public int find(Object value) {
        // Compares with ==, so two equal but distinct objects get separate slots.
        for (int i = 0; i < this.values.size(); i++) {
            if (this.values.get(i) == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends and returns the new slot's index; the slot may hold NULL_MARKER until put fills it.
     */
    public int reserve(Object value) {
        this.values.add(value);
        return this.values.size() - 1;
    }

    /**
     * Replaces a reserved slot; an index of values.size() or more makes set throw.
     */
    public void put(int index, Object value) {
        this.values.set(index, value);
    }
}
