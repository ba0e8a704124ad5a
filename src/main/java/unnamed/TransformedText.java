/*
 * Pairs formatted text with an offset mapper, compared by value. The offset mapper is used through
 * its own equals and hashCode, so a null offsetMapping makes them throw, and hashCode also
 * dereferences text.
 */
package unnamed;

public final class TransformedText {
    public final FormattedText text;
    public final OffsetMapper offsetMapping;

    public TransformedText(FormattedText text, OffsetMapper offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TransformedText) {
            TransformedText other = (TransformedText) obj;
            return Objects2.areEqual(this.text, other.text) && this.offsetMapping.equals(other.offsetMapping);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The text hash is multiplied by 31 and the mapper hash added; both fields must be
        // non-null.
        return this.offsetMapping.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
