package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.midevel.nativepos.activity.model.Transactions$$Parcelable;

import parceling.ParcelIdentityMap;

/**
 * Parcelable creator picked by kind; kind 23 is Transactions$$Parcelable, the only one this app
 * has.
 */
public final class a_2 implements Parcelable.Creator<Transactions$$Parcelable> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Transactions$$Parcelable createFromParcel(Parcel parcel) {
        return new Transactions$$Parcelable(Transactions$$Parcelable.read(parcel, new ParcelIdentityMap()));
    }

    @Override
    public Transactions$$Parcelable[] newArray(int size) {
        return new Transactions$$Parcelable[size];
    }
}
