/*
 * Robolectric tests of the Parceler-generated wrapper for Transactions. They write objects into an
 * Android Parcel, rewind it and read them back. The tests check that every field survives the
 * round trip and that one object written twice comes back as one instance. They also check that a
 * read meeting an entry reserved but not yet filled in its identity map throws.
 */
package com.midevel.nativepos.activity.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.ParcelerRuntimeException;
import org.robolectric.RobolectricTestRunner;

import parceling.ParcelIdentityMap;

@RunWith(RobolectricTestRunner.class)
public class TransactionsParcelTest {
    @Test
    public void everyFieldTravelsThroughAParcel() {
        // Fourteen constructor values; the two arrays below list the fields in this same order and
        // compare them pairwise.
        Transactions sent = new Transactions(7, 3, 17, 250, 1, 2, "Airtime sold", 1, 5, "icon.png", "Safaricom airtime", "Airtime", "2026-12-01", "2026-12-02");
        Parcel parcel = Parcel.obtain();
        new Transactions$$Parcelable(sent).writeToParcel(parcel, 0);
        // Rewinds the parcel; without it the read would start after the written data.
        parcel.setDataPosition(0);
        Transactions got = Transactions$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        Object[] expected = {sent.id, sent.wallet_id, sent.user_id, sent.amount, sent.is_deposit, sent.transaction_type, sent.message,
                sent.transaction_status, sent.transaction_cost, sent.icon, sent.transaction_description, sent.product_name, sent.created_at, sent.updated_at};
        Object[] actual = {got.id, got.wallet_id, got.user_id, got.amount, got.is_deposit, got.transaction_type, got.message,
                got.transaction_status, got.transaction_cost, got.icon, got.transaction_description, got.product_name, got.created_at, got.updated_at};
        org.junit.Assert.assertArrayEquals(expected, actual);
        assertEquals(2, Transactions$$Parcelable.CREATOR.newArray(2).length);
    }

    @Test
    public void aRepeatedReferenceComesBackAsTheSameObject() {
        Transactions sent = new Transactions();
        sent.message = "once";
        Parcel parcel = Parcel.obtain();
        // Both writes share one identity map and both reads share another; the assertSame below
        // depends on that pairing.
        ParcelIdentityMap written = new ParcelIdentityMap();
        Transactions$$Parcelable.write(sent, parcel, 0, written);
        Transactions$$Parcelable.write(sent, parcel, 0, written);
        parcel.setDataPosition(0);
        ParcelIdentityMap read = new ParcelIdentityMap();
        Transactions first = Transactions$$Parcelable.read(parcel, read);
        assertSame(first, Transactions$$Parcelable.read(parcel, read));
        assertEquals("once", first.message);
    }

    @Test
    public void aReferenceStillBeingReadIsRefused() {
        Parcel parcel = Parcel.obtain();
        // The parcel holds only the int 0, and the read map has one entry reserved with
        // NULL_MARKER but never filled, so reading must throw instead of returning an unfinished
        // object.
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        ParcelIdentityMap read = new ParcelIdentityMap();
        read.reserve(ParcelIdentityMap.NULL_MARKER);
        assertThrows(ParcelerRuntimeException.class, () -> Transactions$$Parcelable.read(parcel, read));
    }
}
