/*
 * Value object holding how a callable is overridden: an optional receiver parameter, a required
 * type substitutor, an optional modality, an isFakeOverride flag and four force flags. copy builds
 * a variant in which each mask bit chooses between the source's field and the given argument.
 * equals, hashCode and toString cover all eight fields, and DEFAULT has no receiver or modality,
 * the EMPTY substitutor and every flag false.
 */
package unnamed;

public final class CallableStorage {

    public static final CallableStorage DEFAULT = new CallableStorage(null, TypeArgumentSubstitutor.EMPTY, null, false, false, false, false, false);

    public final ReceiverParameter receiver;
    public final TypeArgumentSubstitutor typeSubstitutor;
    public final ModalityKind modality;
    public final boolean isFakeOverride;
    public final boolean forceIsExternal;
    public final boolean forceIsOperator;
    public final boolean forceIsInfix;
    public final boolean forceIsInline;

    public CallableStorage(
            ReceiverParameter instanceReceiverParameter,
            TypeArgumentSubstitutor typeSubstitutor,
            ModalityKind modality,
            boolean isFakeOverride, boolean forceIsExternal, boolean forceIsOperator,
            boolean forceIsInfix, boolean forceIsInline
    ) {
        // getClass() serves as a null check, so a null substitutor throws NullPointerException
        // while receiver and modality may be null.
        typeSubstitutor.getClass();
        this.receiver = instanceReceiverParameter;
        this.typeSubstitutor = typeSubstitutor;
        this.modality = modality;
        this.isFakeOverride = isFakeOverride;
        this.forceIsExternal = forceIsExternal;
        this.forceIsOperator = forceIsOperator;
        this.forceIsInfix = forceIsInfix;
        this.forceIsInline = forceIsInline;
    }

    // Bits of mask select the fields taken from the source; isFakeOverride is otherwise set to true.
    public static CallableStorage copy(
            CallableStorage from,
            ReceiverParameter receiver, TypeArgumentSubstitutor typeSubstitutor,
            ModalityKind modality, boolean forceIsExternal, boolean forceIsOperator,
            boolean forceIsInfix, boolean forceIsInline, int mask
    ) {
        // Example: mask 5 (bits 1 and 4) keeps the source's receiver and modality and takes the
        // substitutor and all four force flags from the arguments. isFakeOverride becomes true
        // because bit 8 is clear, while mask 255 reproduces the source unchanged.
        boolean z = (mask & 1) != 0;
        ReceiverParameter receiver2 = z ? from.receiver : receiver;
        boolean z2 = (mask & 2) != 0;
        TypeArgumentSubstitutor typeSubstitutor2 = z2 ? from.typeSubstitutor : typeSubstitutor;
        boolean z3 = (mask & 4) != 0;
        ModalityKind modality2 = z3 ? from.modality : modality;
        boolean isFakeOverride2 = (mask & 8) != 0 ? from.isFakeOverride : true;
        boolean z4 = (mask & 16) != 0;
        boolean forceIsExternal2 = z4 ? from.forceIsExternal : forceIsExternal;
        boolean z5 = (mask & 32) != 0;
        boolean forceIsOperator2 = z5 ? from.forceIsOperator : forceIsOperator;
        boolean z6 = (mask & 64) != 0;
        boolean forceIsInfix2 = z6 ? from.forceIsInfix : forceIsInfix;
        boolean z7 = (mask & 128) != 0;
        boolean forceIsInline2 = z7 ? from.forceIsInline : forceIsInline;

        // from must be non-null whatever the mask. The substitutor check fails only when bit 2 is
        // clear and the argument is null, because the source's substitutor was already checked
        // when it was constructed.
        from.getClass();
        typeSubstitutor2.getClass();
        return new CallableStorage(receiver2, typeSubstitutor2, modality2, isFakeOverride2, forceIsExternal2, forceIsOperator2, forceIsInfix2, forceIsInline2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallableStorage)) {
            return false;
        }
        CallableStorage otherOverridden = (CallableStorage) other;
        // Receiver and substitutor are compared through EqualityUtils, modality by identity, and
        // the flags directly.
        if (!EqualityUtils.areEqual(this.receiver, otherOverridden.receiver)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.typeSubstitutor, otherOverridden.typeSubstitutor)) {
            return false;
        }
        if (this.modality != otherOverridden.modality) {
            return false;
        }
        if (this.isFakeOverride != otherOverridden.isFakeOverride) {
            return false;
        }
        if (this.forceIsExternal != otherOverridden.forceIsExternal) {
            return false;
        }
        if (this.forceIsOperator != otherOverridden.forceIsOperator) {
            return false;
        }
        if (this.forceIsInfix != otherOverridden.forceIsInfix) {
            return false;
        }
        return this.forceIsInline == otherOverridden.forceIsInline;
    }

    @Override
    public int hashCode() {
        // Matches equals field by field, with a null receiver or modality counting as 0. Each
        // running value is multiplied by 31 before the next field is added, the four middle flags
        // are passed with 31 to HashUtils.combine, and forceIsInline is added last through
        // Boolean.hashCode.
        return HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine((((((this.receiver != null ? this.receiver.hashCode() : 0) * 31) + this.typeSubstitutor.hashCode()) * 31) + (this.modality != null ? this.modality.hashCode() : 0)) * 31, 31, this.isFakeOverride), 31, this.forceIsExternal), 31, this.forceIsOperator), 31, this.forceIsInfix) + Boolean.hashCode(this.forceIsInline);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KCallableOverriddenStorage(instanceReceiverParameter=");
        sb.append(this.receiver);
        sb.append(", typeSubstitutor=");
        sb.append(this.typeSubstitutor);
        sb.append(", modality=");
        sb.append(this.modality);
        sb.append(", isFakeOverride=");
        sb.append(this.isFakeOverride);
        sb.append(", forceIsExternal=");
        sb.append(this.forceIsExternal);
        sb.append(", forceIsOperator=");
        sb.append(this.forceIsOperator);
        sb.append(", forceIsInfix=");
        sb.append(this.forceIsInfix);
        sb.append(", forceIsInline=");
        sb.append(this.forceIsInline);
        sb.append(')');
        return sb.toString();
    }
}
