/*
 * Wraps a Transactions object so Android can send it through a Parcel. write puts an identity
 * index first and, only for an object not yet seen in this pass, its fourteen fields in a fixed
 * order; read reverses that and returns the earlier instance when the index is already known. One
 * ParcelIdentityMap is shared by every step of a single write or read pass, so repeated references
 * come back as one object.
 */
package com.midevel.nativepos.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import parceling.ParcelIdentityMap;
import parceling.ParcelableCreator;

public class Transactions$$Parcelable
    implements Parcelable {

  private Transactions transactions;
  /**
   * Kind 23 of ParcelableCreator creates this class.
   */
  public static final Creator<Transactions$$Parcelable> CREATOR = new ParcelableCreator(23);

  public Transactions$$Parcelable(Transactions transactions) {
    this.transactions = transactions;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new identity map, so reference sharing spans only the objects
    // written during this one call.
    write(transactions, parcel, flags, new ParcelIdentityMap());
  }

  public static void write(Transactions transactions, Parcel parcel, int flags, ParcelIdentityMap identity) {
    // find gives -1 for an object not yet written; otherwise only its index goes out and the
    // fields are skipped.
    int existingIndex = identity.find(transactions);
    if (existingIndex != -1) {
      parcel.writeInt(existingIndex);
    } else {
      // The reserved index is written before the fields so that read can compare it with the size
      // of its own identity list.
      parcel.writeInt(identity.reserve(transactions));
      // A Parcel carries no field names, so this order must match read exactly; reordering or
      // inserting one value shifts every value read after it.
      parcel.writeInt(transactions.transaction_cost);
      parcel.writeInt(transactions.amount);
      parcel.writeInt(transactions.transaction_status);
      parcel.writeString(transactions.icon);
      parcel.writeString(transactions.created_at);
      parcel.writeString(transactions.transaction_description);
      parcel.writeString(transactions.message);
      parcel.writeInt(transactions.transaction_type);
      parcel.writeString(transactions.product_name);
      parcel.writeInt(transactions.wallet_id);
      parcel.writeString(transactions.updated_at);
      parcel.writeInt(transactions.user_id);
      parcel.writeInt(transactions.id);
      parcel.writeInt(transactions.is_deposit);
    }
  }

  public Transactions getParcel() {
    return transactions;
  }

  public static Transactions read(Parcel parcel, ParcelIdentityMap identity) {
    int id = parcel.readInt();
    // An index already known refers to an object read earlier; a slot still holding the marker is being read
    if (id < identity.values.size()) {
      if (identity.values.get(id) != ParcelIdentityMap.NULL_MARKER) {
        return (Transactions) identity.values.get(id);
      } else {
        throw new ParcelerRuntimeException("A Transactions reference was read while that object is still being read");
      }
    } else {
      // Reserving with the marker claims the next slot, and the empty object replaces it at once,
      // so the slot already points to the real instance while its fields are read.
      int key = identity.reserve(ParcelIdentityMap.NULL_MARKER);
      Transactions transactions = new Transactions();
      identity.put(key, transactions);
      transactions.transaction_cost = parcel.readInt();
      transactions.amount = parcel.readInt();
      transactions.transaction_status = parcel.readInt();
      transactions.icon = parcel.readString();
      transactions.created_at = parcel.readString();
      transactions.transaction_description = parcel.readString();
      transactions.message = parcel.readString();
      transactions.transaction_type = parcel.readInt();
      transactions.product_name = parcel.readString();
      transactions.wallet_id = parcel.readInt();
      transactions.updated_at = parcel.readString();
      transactions.user_id = parcel.readInt();
      transactions.id = parcel.readInt();
      transactions.is_deposit = parcel.readInt();
      // The object is also stored under the index taken from the parcel, which is the index later
      // back-references will carry.
      identity.put(id, transactions);
      return transactions;
    }
  }
}
