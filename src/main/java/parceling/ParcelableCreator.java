/*
 * Builds Transactions$$Parcelable wrappers from a parcel and makes typed arrays of them for the
 * platform's Parcelable machinery. Each read starts its own identity map, so back-references
 * resolve only within that one parcel.
 */
package parceling;

import android.os.Parcel;
import android.os.Parcelable;

import com.midevel.nativepos.activity.model.Transactions$$Parcelable;

/**
 * Parcelable creator picked by kind; kind 23 is Transactions$$Parcelable, the only one this app
 * has.
 */
public final class ParcelableCreator implements Parcelable.Creator<Transactions$$Parcelable> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Transactions$$Parcelable createFromParcel(Parcel parcel) {
        // A new map for each call keeps indices recorded while reading an earlier parcel from
        // resolving here.
        return new Transactions$$Parcelable(Transactions$$Parcelable.read(parcel, new ParcelIdentityMap()));
    }

    @Override
    public Transactions$$Parcelable[] newArray(int size) {
        return new Transactions$$Parcelable[size];
    }
}
