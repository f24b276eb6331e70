package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * A type and its raw class, as the instance creators look them up.
 */
public final class TypeToken {
    public final Type type;
    public final Class<?> rawType;

    public TypeToken(Type type) {
        // Canonicalizes first, so that getRawType and equality see one normalized Type.
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
    }
}
