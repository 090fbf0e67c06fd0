/*
 * Wraps a reflective Type in a canonical form so that tokens for equal types compare and hash
 * alike. The constructor canonicalizes the type, derives its raw class, and caches the hash. The
 * factory methods build tokens from a class, any Type, or a raw type plus type arguments.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public class TypeToken {
    final Type type;
    final Class rawType;

    final int hash;

    TypeToken(Type type) {
        // A null type fails the null check here before any canonicalizing happens.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        // The hash is cached from the canonical type so it stays consistent with equals.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken) other).type);
    }

    public static TypeToken fromClass(Class clazz) {
        return new TypeToken(clazz);
    }

    public static TypeToken fromType(Type type) {
        return new TypeToken(type);
    }

    public static TypeToken fromParameterized(Type rawType, Type... typeArguments) {
        // The owner is null, so the built type is treated as having no enclosing type.
        return new TypeToken($Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments));
    }

    public final Class getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
