/*
 * Immutable value holding a Java type's nullability and mutability qualifiers, a
 * definitely-not-null flag, and one warning flag per qualifier. NONE has both qualifiers null and
 * all three flags false. equals and hashCode cover all five fields, so instances with the same
 * fields behave as the same key in hash-based collections.
 */
package unnamed;

public final class JavaTypeQualifiers {
    public static final JavaTypeQualifiers NONE = new JavaTypeQualifiers(null, false);
    public final boolean definitelyNotNull;
    public final Mutability mutability;
    public final Nullability nullability;
    public final boolean mutabilityWarning;
    public final boolean nullabilityWarning;

    public JavaTypeQualifiers(Nullability nullability, Mutability mutability, boolean definitelyNotNull, boolean nullabilityWarning, boolean mutabilityWarning) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.nullabilityWarning = nullabilityWarning;
        this.mutabilityWarning = mutabilityWarning;
    }

    public JavaTypeQualifiers(Nullability nullability, boolean definitelyNotNull) {
        // The short form leaves mutability null and both warning flags false, so new
        // JavaTypeQualifiers(null, false) equals NONE.
        this(nullability, null, definitelyNotNull, false, false);
    }

    public final boolean isDefinitelyNotNull() {
        return this.definitelyNotNull;
    }

    public final Nullability getNullability() {
        return this.nullability;
    }

    public final boolean isNullabilityWarning() {
        return this.nullabilityWarning;
    }

    /**
     * Qualifiers are compared with ==, so a null qualifier matches only another null one. Any
     * difference in a boolean flag also makes two instances unequal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JavaTypeQualifiers)) {
            return false;
        }
        JavaTypeQualifiers that = (JavaTypeQualifiers) other;
        return this.nullability == that.nullability &&
                this.mutability == that.mutability &&
                this.definitelyNotNull == that.definitelyNotNull &&
                this.nullabilityWarning == that.nullabilityWarning &&
                this.mutabilityWarning == that.mutabilityWarning;
    }

    public final int hashCode() {
        // A null qualifier contributes 0. Each following field is folded in with multiplier 31, in
        // the same order as equals checks them.
        int result = (this.nullability == null ? 0 : this.nullability.hashCode()) * 31;
        result = HashUtils.hashWithBoolean(
                HashUtils.hashWithBoolean((result + (this.mutability == null ? 0 : this.mutability.hashCode())) * 31, 31, this.definitelyNotNull),
                31, this.nullabilityWarning);
        // The last flag is added without a further multiply by 31.
        return Boolean.hashCode(this.mutabilityWarning) + result;
    }

    /**
     * The two warning flags are printed under the labels isNullabilityQualifierForWarning and
     * isMutabilityQualifierForWarning rather than their field names. The last flag and the closing
     * ')' are handed to appendBooleanChar to finish the text.
     */
    public final String toString() {
        return FloatHasher.appendBooleanChar(
                new StringBuilder("JavaTypeQualifiers(nullability=")
                        .append(this.nullability)
                        .append(", mutability=")
                        .append(this.mutability)
                        .append(", definitelyNotNull=")
                        .append(this.definitelyNotNull)
                        .append(", isNullabilityQualifierForWarning=")
                        .append(this.nullabilityWarning)
                        .append(", isMutabilityQualifierForWarning="),
                this.mutabilityWarning,
                ')'
        );
    }
}
