/*
 * Immutable pair of a consent name and an integer image value, with value-based equality, hashing
 * and text form.
 */
package unnamed;

public final class ConsentItem {
    public final String consentName;

    public final int consentImage;

    public ConsentItem(String consentName, int consentImage) {
        this.consentName = consentName;
        this.consentImage = consentImage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsentItem)) {
            return false;
        }
        ConsentItem consentItem = (ConsentItem) other;
        // Calls equals on consentName directly, so the name must not be null.
        return this.consentName.equals(consentItem.consentName) && this.consentImage == consentItem.consentImage;
    }

    @Override
    public final int hashCode() {
        // The hash is the name hash times 31 plus the image; for name "a" (hash 97) and image 5
        // that gives 97*31+5 = 3012.
        return Integer.hashCode(this.consentImage) + (this.consentName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConsentItem(consentName=" + this.consentName + ", consentImage=" + this.consentImage + ")";
    }
}
