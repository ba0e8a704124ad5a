/*
 * Holds three packed colors with field-by-field equality, a hash built from the same fields, and a
 * readable text form.
 */
package unnamed;

public final class ChipsItem {
    public final long background;
    public final long content;
    public final long ripple;

    public ChipsItem(long background, long content, long ripple) {
        this.background = background;
        this.content = content;
        this.ripple = ripple;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChipsItem) {
            ChipsItem other = (ChipsItem) obj;
            // Reads the field so that ColorConstants is initialized.
            int colorInit = ColorConstants.INIT;
            // Each color is compared through ULongUtils.areEqual, and all three must match.
            return ULongUtils.areEqual(this.background, other.background)
                    && ULongUtils.areEqual(this.content, other.content)
                    && ULongUtils.areEqual(this.ripple, other.ripple);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int colorInit = ColorConstants.INIT;
        // Background's hash times 31 is combined with content through hashStep; ripple's hash is
        // then added without another multiply.
        int result = HashUtils.hashStep(Long.hashCode(this.background) * 31, 31, this.content);
        return Long.hashCode(this.ripple) + result;
    }

    @Override
    public final String toString() {
        String backgroundText = ColorValues.format(this.background);
        String contentText = ColorValues.format(this.content);
        String rippleText = ColorValues.format(this.ripple);
        // Produces text of the form ChipsItem(background=…, content=…, ripple=…), with each value
        // formatted by ColorValues.format.
        return StringBuilders.finish(StringBuilders.builderOf("ChipsItem(background=", backgroundText, ", content=",
                contentText, ", ripple="), rippleText, ")");
    }
}
