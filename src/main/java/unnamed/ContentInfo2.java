/*
 * Value holder for three long fields, compared with LongEquality.areEqual, hashed together and
 * printed through ColorConstants.describe.
 */
package unnamed;

public final class ContentInfo2 {
    public final long description;
    public final long hintIcon;
    public final long label;

    /**
     * The parameter order is label, description, hintIcon, which differs from the field
     * declaration order; callers must follow the parameter order.
     */
    public ContentInfo2(long label, long description, long hintIcon) {
        this.label = label;
        this.description = description;
        this.hintIcon = hintIcon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentInfo2)) {
            return false;
        }
        ContentInfo2 other = (ContentInfo2) obj;
        return LongEquality.areEqual(this.label, other.label) && LongEquality.areEqual(this.description, other.description) && LongEquality.areEqual(this.hintIcon, other.hintIcon);
    }

    @Override
    public final int hashCode() {
        // Mixes label (times 31) with description through HashUtils.hashWithLong, then adds
        // hintIcon's hash, covering the same three fields that equals compares.
        return Long.hashCode(this.hintIcon) + HashUtils.hashWithLong(Long.hashCode(this.label) * 31, 31, this.description);
    }

    @Override
    public final String toString() {
        return StringBuilders.concat(StringBuilders.concatFields("Content(label=", ColorConstants.describe(this.label), ", description=", ColorConstants.describe(this.description), ", hintIcon="), ColorConstants.describe(this.hintIcon), ")");
    }
}
