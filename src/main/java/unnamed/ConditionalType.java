/*
 * A TypeDescriptor built from a true type, a false type and a nullability flag, with its origin
 * passed to the superclass. Arguments, constructor, annotations, type info and the marked-nullable
 * answer come from trueType, while isNullableType reports the stored flag, which can differ from
 * it. The error, placeholder and captured checks always return false, and the member scope is
 * always null. makeNullable and withMarkedNullability apply the change to both types and combine
 * the two results through TypeCombiner with this object's original flag, so this object's final
 * fields stay unchanged.
 */
package unnamed;

import java.util.List;

// Wraps two types and a flag; most queries are answered by the first type.
public final class ConditionalType extends TypeDescriptor {

    public final TypeDescriptor trueType;
    public final TypeDescriptor falseType;
    public final boolean nullable;

    public ConditionalType(TypeDescriptor trueType, TypeDescriptor falseType, boolean nullable, TypeOrigin newErrorType) {
        super(newErrorType);

        this.trueType = trueType;
        this.falseType = falseType;
        this.nullable = nullable;
    }

    @Override
    public final List getArguments() {
        return trueType.getArguments();
    }

    @Override
    public final MemberScopeInfo getMemberScope() {
        return null;
    }

    @Override
    public final ConstructorInfo getConstructor() {
        return trueType.getConstructor();
    }

    @Override
    public final boolean isMarkedNullable() {
        return trueType.isMarkedNullable();
    }

    @Override
    public final boolean isNullableType() {
        return nullable;
    }

    @Override
    public final List getAnnotations() {
        return trueType.getAnnotations();
    }

    @Override
    public final boolean isError() {
        return false;
    }

    @Override
    public final TypeDescriptor makeNullable(boolean nullable) {
        return TypeCombiner.mergeWithListener(trueType.makeNullable(nullable), falseType.makeNullable(nullable), this.nullable, null);
    }

    @Override
    public final TypeInfo getTypeInfo() {
        return trueType.getTypeInfo();
    }

    @Override
    public final boolean isPlaceholder() {
        return false;
    }

    @Override
    public final boolean isCaptured() {
        return false;
    }

    @Override
    public final TypeDescriptor getTrueType() {
        return trueType;
    }

    @Override
    public final TypeDescriptor withMarkedNullability(boolean nullable) {
        return TypeCombiner.mergeWithListener(trueType.withMarkedNullability(nullable), falseType.withMarkedNullability(nullable), this.nullable, null);
    }

    @Override
    public final TypeDescriptor getFalseType() {
        return falseType;
    }
}
