/*
 * Gson object constructor for a type with no usable constructor: construct asks UnsafeAllocator
 * for an instance of the raw class without running any constructor, so field initializers are
 * skipped and such fields keep null or zero.
 */
package views;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import app.session.SessionManager;

import java.lang.reflect.Type;

/**
 * The last resort for a type with no usable constructor: allocates it without running one.
 */
public final class UnsafeAllocatorConstructor implements ObjectConstructor {
    public final SessionManager owner;
    public final Class<?> rawType;
    public final Type type;

    public UnsafeAllocatorConstructor(SessionManager owner, Class<?> rawType, Type type) {
        this.owner = owner;
        this.rawType = rawType;
        this.type = type;
    }

    @Override
    public Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(this.rawType);
        } catch (Exception e) {
            // Any allocation failure is wrapped in JsonIOException, naming the full generic type
            // rather than only the raw class.
            throw new JsonIOException("Unable to create an instance of " + this.type + ".", e);
        }
    }
}
