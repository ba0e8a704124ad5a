/*
 * Value type pairing a font-padding flag with an emoji-match mode; equality and hashing use both
 * fields.
 */
package unnamed;

public final class PlatformParagraphStyle {
    /**
     * Font padding off and emoji-match mode 0.
     */
    public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle(0, false);

    public final boolean includeFontPadding;
    public final int emojiSupportMatch;

    /**
     * The emoji-match mode is 0 when only font padding is given.
     */
    public PlatformParagraphStyle(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = 0;
    }

    public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlatformParagraphStyle)) return false;
        PlatformParagraphStyle platformParagraphStyle = (PlatformParagraphStyle) obj;
        boolean otherIncludeFontPadding = platformParagraphStyle.includeFontPadding;
        if (this.includeFontPadding != otherIncludeFontPadding) return false;
        if (this.emojiSupportMatch != platformParagraphStyle.emojiSupportMatch) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: includeFontPadding true with mode 0 gives 1231 * 31 + 0 = 38161, since
        // Boolean.hashCode(true) is 1231.
        int includeFontPaddingHash = Boolean.hashCode(this.includeFontPadding) * 31;
        int emojiSupportMatchHash = Integer.hashCode(this.emojiSupportMatch);
        return emojiSupportMatchHash + includeFontPaddingHash;
    }

    @Override
    public final String toString() {
        // The mode is printed through EmojiMatchFormatter.describe, not as a raw number.
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + EmojiMatchFormatter.describe(this.emojiSupportMatch) + ")";
    }
}
