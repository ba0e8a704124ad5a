/*
 * Value holder for a method's return and receiver types, its value and type parameters, a
 * stable-parameter-names flag and an error list. equals, hashCode and toString cover all six
 * fields. receiverType may be null, while returnType, typeParameters and errors are dereferenced
 * directly and must be non-null.
 */
package unnamed;

import java.util.List;

public final class MethodSignatureData {
    public final SimpleType2 returnType;
    public final SimpleType2 receiverType;
    public final List valueParameters;
    public final List typeParameters;
    public final boolean hasStableParameterNames;
    public final List errors;

    public final SimpleType2 getReturnType() {
        return this.returnType;
    }

    public final SimpleType2 getReceiverType() {
        return this.receiverType;
    }

    public final List getValueParameters() {
        return this.valueParameters;
    }

    public final List getTypeParameters() {
        return this.typeParameters;
    }

    public final boolean getHasStableParameterNames() {
        return this.hasStableParameterNames;
    }

    public final List getErrors() {
        return this.errors;
    }

    public MethodSignatureData(SimpleType2 returnType, SimpleType2 receiverType, List valueParameters, List typeParameters, boolean hasStableParameterNames, List errors) {

        super();
        this.returnType = returnType;
        this.receiverType = receiverType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.hasStableParameterNames = hasStableParameterNames;
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MethodSignatureData) {
                MethodSignatureData data = (MethodSignatureData)other;

                // receiverType and valueParameters go through the null-safe
                // EqualityUtils.areEqual; the other object fields call equals on this instance's
                // value.
                if (this.returnType.equals(data.returnType) && EqualityUtils.areEqual(this.receiverType, data.receiverType) && EqualityUtils.areEqual(this.valueParameters, data.valueParameters) && this.typeParameters.equals(data.typeParameters) && this.hasStableParameterNames == data.hasStableParameterNames && this.errors.equals(data.errors)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash follows a 31-multiplier chain over returnType, the receiver (0 when null), the
        // value parameters, the type parameters and the flag, and the errors hash is added at the
        // end.
        int result = this.returnType.hashCode() * 31;

        SimpleType2 receiver = this.receiverType;

        // For a returnType hash of 5 and a null receiver, the seed here is (5*31 + 0)*31 = 4805
        // before the lists and the flag are folded in.
        int combined = HashUtils.hashWithBoolean(CommonUtils2.hashWithList(CommonUtils2.hashWithList((result + (receiver == null ? 0 : receiver.hashCode())) * 31, 31, this.valueParameters), 31, this.typeParameters), 31, this.hasStableParameterNames);

        return this.errors.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Renders as MethodSignatureData(returnType=..., ..., errors=...), with the helper
        // appending the errors list and the closing parenthesis.
        return CommonUtils2.appendListAndChar(new StringBuilder("MethodSignatureData(returnType=").append(this.returnType).append(", receiverType=").append(this.receiverType).append(", valueParameters=").append(this.valueParameters).append(", typeParameters=").append(this.typeParameters).append(", hasStableParameterNames=").append(this.hasStableParameterNames).append(", errors="), this.errors, ')');
    }
}
