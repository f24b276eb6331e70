/*
 * Checked exception that keeps a message together with its underlying cause.
 */
package com.midevel.nativepos.activity.utilities;

public class CustomNetworkException extends Exception{
    public CustomNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
