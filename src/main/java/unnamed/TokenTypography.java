/*
 * Immutable value holding typography settings: font size, line height and letter spacing as
 * long-encoded text units, plus weight, width, two font resource ids and a padding flag. equals,
 * hashCode and toString cover all eight fields.
 */
package unnamed;

public final class TokenTypography {
    public final long fontSize;
    public final long lineHeight;
    public final float fontWeight;
    public final float fontWidth;
    public final int fontResIdForOldApi;
    public final int fontResIdForNewApi;
    public final long letterSpacing;
    public final boolean includeFontPadding;

    public TokenTypography(long fontSize, long lineHeight, float fontWeight, float fontWidth, int fontResIdForOldApi) {
        // The short constructor sets fontResIdForNewApi to the fixed id 2131296273, letterSpacing
        // to mh1.U(0.0f, 8589934592L) and includeFontPadding to false. Only the first five fields
        // vary.
        this(fontSize, lineHeight, fontWeight, fontWidth, fontResIdForOldApi, 2131296273, mh1.U(0.0f, 8589934592L), false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenTypography)) {
            return false;
        }
        TokenTypography tokenTypography = (TokenTypography) obj;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        // The long units must match exactly in their encoded form.
        return this.fontSize == tokenTypography.fontSize && this.lineHeight == tokenTypography.lineHeight && Float.compare(this.fontWeight, tokenTypography.fontWeight) == 0 && Float.compare(this.fontWidth, tokenTypography.fontWidth) == 0 && this.fontResIdForOldApi == tokenTypography.fontResIdForOldApi && this.fontResIdForNewApi == tokenTypography.fontResIdForNewApi && this.letterSpacing == tokenTypography.letterSpacing && this.includeFontPadding == tokenTypography.includeFontPadding;
    }

    @Override
    public final int hashCode() {
        whe[] units = TextUnits.units;
        // Folds the fields in declaration order, passing 31 to each helper: fontSize's hash times
        // 31 combined with lineHeight, then fontWeight, fontWidth, fontResIdForOldApi,
        // fontResIdForNewApi and letterSpacing. includeFontPadding's hash is added last without a
        // multiplier.
        return Boolean.hashCode(this.includeFontPadding) + HashUtils.hashWithLong(DataClassHelpers.hashCombine(this.fontResIdForNewApi, DataClassHelpers.hashCombine(this.fontResIdForOldApi, FloatHasher.combine(this.fontWidth, FloatHasher.combine(this.fontWeight, HashUtils.hashWithLong(Long.hashCode(this.fontSize) * 31, 31, this.lineHeight), 31), 31), 31), 31), 31, this.letterSpacing);
    }

    public final String toString() {
        // The three unit fields print through TextUnits.asString rather than as raw longs; the
        // other fields print their plain values.
        String fontSizeText = TextUnits.asString(this.fontSize);
        String lineHeightText = TextUnits.asString(this.lineHeight);
        String letterSpacingText = TextUnits.asString(this.letterSpacing);
        float f = this.fontWeight;
        float f2 = this.fontWidth;
        int i = this.fontResIdForOldApi;
        int i2 = this.fontResIdForNewApi;
        boolean z = this.includeFontPadding;
        StringBuilder builder = StringBuilders.startBuilder("TokenTypography(fontSize=", fontSizeText, ", lineHeight=", lineHeightText, ", fontWeight=");
        builder.append(f);
        builder.append(", fontWidth=");
        builder.append(f2);
        builder.append(", fontResIdForOldApi=");
        builder.append(i);
        builder.append(", fontResIdForNewApi=");
        builder.append(i2);
        builder.append(", letterSpacing=");
        builder.append(letterSpacingText);
        builder.append(", includeFontPadding=");
        builder.append(z);
        builder.append(")");
        return builder.toString();
    }
    /**
     * Stores every argument as given, with no validation of ranges or resource ids.
     */
    public TokenTypography(long fontSize, long lineHeight, float fontWeight, float fontWidth, int fontResIdForOldApi, int fontResIdForNewApi, long letterSpacing, boolean includeFontPadding) {
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.fontWidth = fontWidth;
        this.fontResIdForOldApi = fontResIdForOldApi;
        this.fontResIdForNewApi = fontResIdForNewApi;
        this.letterSpacing = letterSpacing;
        this.includeFontPadding = includeFontPadding;
    }
}
