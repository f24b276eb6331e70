/*
 * Holds one transaction record as plain public fields, seven ints counting the ids and seven
 * strings, each with a getter and a setter that read or assign it without any checks. The @Parcel
 * annotation pairs it with Transactions$$Parcelable, whose read builds it through the no-argument
 * constructor and then assigns the fields directly. The timestamps stay as strings exactly as
 * given, and flags such as is_deposit are kept as ints.
 */
package com.midevel.nativepos.activity.model;

import org.parceler.Parcel;

@Parcel
public class Transactions {
    public int id;
    public int wallet_id;
    public int user_id;
    public int amount;
    public String icon;
    public int transaction_type;
    public String transaction_description;
    public String message;
    public int is_deposit;
    public String product_name;
    public int transaction_status;
    public int transaction_cost;
    public String created_at;
    public String updated_at;

    /**
     * Needed by the parcel reader, which creates an empty instance before filling it; any int left
     * unset reads as 0 and any string as null.
     */
    public Transactions() {
    }

    /**
     * The parameter order (id, wallet_id, user_id, amount, is_deposit, transaction_type, message,
     * …) differs from the field declaration order, and many adjacent parameters are ints, so
     * swapping two arguments still compiles; callers must follow this signature, not the field
     * list.
     */
    public Transactions(int id, int wallet_id, int user_id, int amount, int is_deposit, int transaction_type, String message, int transaction_status, int transaction_cost, String icon, String transaction_description, String product_name, String created_at, String updated_at) {
        this.id = id;
        this.wallet_id = wallet_id;
        this.user_id = user_id;
        this.amount = amount;
        this.icon = icon;
        this.transaction_type = transaction_type;
        this.transaction_description = transaction_description;
        this.message = message;
        this.is_deposit = is_deposit;
        this.product_name = product_name;
        this.transaction_status = transaction_status;
        this.transaction_cost = transaction_cost;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Getters return stored values unchanged; string getters may return null when that field was
     * never set or was sent as null.
     */
    public int getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIs_deposit() {
        return is_deposit;
    }

    public String getMessage() {
        return message;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getTransaction_cost() {
        return transaction_cost;
    }

    public String getTransaction_description() {
        return transaction_description;
    }

    public int getTransaction_status() {
        return transaction_status;
    }

    public int getTransaction_type() {
        return transaction_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    /**
     * Setters assign directly with no range or null checks, so any value, including negative
     * amounts, is accepted.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_deposit(int is_deposit) {
        this.is_deposit = is_deposit;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setTransaction_cost(int transaction_cost) {
        this.transaction_cost = transaction_cost;
    }

    public void setTransaction_description(String transaction_description) {
        this.transaction_description = transaction_description;
    }

    public void setTransaction_status(int transaction_status) {
        this.transaction_status = transaction_status;
    }

    public void setTransaction_type(int transaction_type) {
        this.transaction_type = transaction_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }
}
