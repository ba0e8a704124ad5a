/*
 * Value object pairing optional text and an icon resource id with a style. Its equality, hash and
 * text form also include a fixed withTint of true.
 */
package unnamed;

public final class IconWithText implements Presentable {
    public final String text;
    public final int iconResId;
    public final IconStyle style;


    /**
     * defaultMask replaces arguments with defaults whatever was passed. Bit 1 sets text to null
     * and bit 8 sets the style to IconStyles.DEFAULT; mask 9 applies both, and no other bit
     * changes anything here.
     */
    public IconWithText(String str, int i, IconStyle iconStyle, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            str = null;
        }
        if ((defaultMask & 8) != 0) {
            iconStyle = IconStyles.DEFAULT;
        }
        this.text = str;
        this.iconResId = i;
        this.style = iconStyle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconWithText)) {
            return false;
        }
        IconWithText iconWithText = (IconWithText) obj;
        return Objects2.equal(this.text, iconWithText.text) && this.iconResId == iconWithText.iconResId && this.style.equals(iconWithText.style);
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        // The constant true is folded in, matching the fixed withTint in toString; equals leaves
        // it out because it never differs.
        int combined = BoolHashing.combine(IntHashing.combine(this.iconResId, (str == null ? 0 : str.hashCode()) * 31, 31), 31, true);
        return this.style.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return CodeUtils.appendWithInt("IconWithText(text=", this.text, ", iconResId=", ", withTint=true, style=", this.iconResId).append(this.style).append(")").toString();
    }
}
