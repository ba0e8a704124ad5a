/*
 * Pairs a text with its substitute and tracks whether the substitute is shown, plus an optional
 * layout cache. Equality, hashing and toString cover all four fields; everything except the
 * original can change after construction.
 */
package unnamed;

public final class TextSubstitutionValue {
    public final FormattedText original;
    public boolean isShowingSubstitution;
    public LayoutCache layoutCache;
    public FormattedText substitution;

    public TextSubstitutionValue(FormattedText formattedText, FormattedText formattedText2) {
        this.original = formattedText;
        this.substitution = formattedText2;
        this.isShowingSubstitution = false;
        // Starts by showing the original, with no cached layout.
        this.layoutCache = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitutionValue)) {
            return false;
        }
        TextSubstitutionValue textSubstitutionValue = (TextSubstitutionValue) obj;
        if (!Objects2.areEqual(this.original, textSubstitutionValue.original)) {
            return false;
        }
        if (!Objects2.areEqual(this.substitution, textSubstitutionValue.substitution)) {
            return false;
        }
        if (this.isShowingSubstitution != textSubstitutionValue.isShowingSubstitution) {
            return false;
        }
        return Objects2.areEqual(this.layoutCache, textSubstitutionValue.layoutCache);
    }

    /**
     * The hash changes when the mutable fields change, so an instance must not be changed while it
     * is used as a hash key.
     */
    public final int hashCode() {
        // original and substitution are dereferenced directly here, so both must be non-null; a
        // null layoutCache adds 0.
        int originalHash = this.original.hashCode() * 31;
        int hash = HashCodes.combine((this.substitution.hashCode() + originalHash) * 31, 31, this.isShowingSubstitution);
        LayoutCache cache = this.layoutCache;
        return hash + (cache == null ? 0 : cache.hashCode());
    }

    public final String toString() {
        return "TextSubstitutionValue(original=" + this.original + ", substitution=" + this.substitution + ", isShowingSubstitution=" + this.isShowingSubstitution + ", layoutCache=" + this.layoutCache + ')';
    }
}
