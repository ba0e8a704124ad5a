/*
 * Represents a generic type made of an optional owner, a raw class and type arguments, each
 * canonicalized through TypeUtils in the constructor. Equality is delegated to
 * TypeUtils.typesEqual against any ParameterizedType, and argument arrays are cloned on the way in
 * and on the way out.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    private static final long serialVersionUID = 0;
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Type owner, Class cls, Type... types) {
        Objects.requireNonNull(cls);
        // A null owner is accepted only for top-level or static nested classes; a non-static
        // nested class needs its enclosing type, so it is rejected here.
        if (owner == null) {
            int modifiers = cls.getModifiers();
            if (!Modifier.isStatic(modifiers) && cls.getDeclaringClass() != null) {
                MultiAdapter.throwIllegalArgumentMessage(CommonUtils2.concatStringWithClass("Must specify owner type for ", cls));
                // Reached only if the helper call returns; throwing null then raises
                // NullPointerException, so construction never continues past this branch.
                throw null;
            }
        }
        this.ownerType = owner != null ? TypeUtils.canonicalize(owner) : null;
        this.rawType = TypeUtils.canonicalize(cls);
        // The caller's array is cloned first, so checking and canonicalizing the elements in place
        // leaves it untouched.
        this.typeArguments = (Type[]) types.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            TypeUtils.checkNotPrimitive(this.typeArguments[i]);
            Type[] arguments = this.typeArguments;
            arguments[i] = TypeUtils.canonicalize(arguments[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && TypeUtils.typesEqual(this, (ParameterizedType) obj);
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // Combines raw type, arguments and owner with XOR; a null owner contributes 0.
        int hashCode = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int length = this.typeArguments.length;
        // Without arguments only the raw type is printed; otherwise the arguments are joined with
        // comma and space, so two arguments give Raw<A, B>.
        if (length == 0) {
            return TypeUtils.typeToString(this.rawType);
        }
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(TypeUtils.typeToString(this.rawType));
        sb.append("<");
        sb.append(TypeUtils.typeToString(this.typeArguments[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(TypeUtils.typeToString(this.typeArguments[i]));
        }
        return sb.append(">").toString();
    }
}
