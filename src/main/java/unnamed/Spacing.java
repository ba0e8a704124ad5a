/*
 * Describes a fixed set of twelve dp spacing values, named in toString from default through
 * textFieldIconPaddingVertical. All of them are constants rather than instance fields. Because
 * nothing varies between instances, every Spacing equals every other Spacing and all of them share
 * one hash code.
 */
package unnamed;

public final class Spacing {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Spacing)) {
            return false;
        }
        // Each DpValue.isEqual call compares a constant with itself, so once other is a Spacing
        // the outcome depends only on DpValue.isEqual and never on either instance.
        return DpValue.isEqual(0.0F, 0.0F) && DpValue.isEqual(4.0F, 4.0F) && DpValue.isEqual(8.0F, 8.0F) && DpValue.isEqual(16.0F, 16.0F) && DpValue.isEqual(16.0F, 16.0F) && DpValue.isEqual(32.0F, 32.0F) && DpValue.isEqual(32.0F, 32.0F) && DpValue.isEqual(64.0F, 64.0F) && DpValue.isEqual(16.0F, 16.0F) && DpValue.isEqual(32.0F, 32.0F) && DpValue.isEqual(16.0F, 16.0F) && DpValue.isEqual(14.0F, 14.0F);
    }

    @Override
    public final int hashCode() {
        // Folds the twelve constants in toString order: it starts from hash(0) times 31, passes
        // each following value to FloatHasher.combine with 31 as the last argument, and adds
        // hash(14) at the end, so reordering the values changes the hash.
        return FloatHasher.combine(16.0F, FloatHasher.combine(32.0F, FloatHasher.combine(16.0F, FloatHasher.combine(64.0F, FloatHasher.combine(32.0F, FloatHasher.combine(32.0F, FloatHasher.combine(16.0F, FloatHasher.combine(16.0F, FloatHasher.combine(8.0F, FloatHasher.combine(4.0F, Float.hashCode(0.0F) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31) + Float.hashCode(14.0F);
    }

    @Override
    public final String toString() {
        String dpToString = DpValue.dpToString(0.0F);
        String dpToString2 = DpValue.dpToString(4.0F);
        String dpToString3 = DpValue.dpToString(8.0F);
        String dpToString4 = DpValue.dpToString(16.0F);
        String dpToString5 = DpValue.dpToString(16.0F);
        String dpToString6 = DpValue.dpToString(32.0F);
        String dpToString7 = DpValue.dpToString(32.0F);
        String dpToString8 = DpValue.dpToString(64.0F);
        String dpToString9 = DpValue.dpToString(16.0F);
        String dpToString10 = DpValue.dpToString(32.0F);
        String dpToString11 = DpValue.dpToString(16.0F);
        String dpToString12 = DpValue.dpToString(14.0F);
        // The pairs come out in this order: default 0, extraSmall 4, small 8, smallLarge 16,
        // medium 16, mediumLarge 32, large 32, extraLarge 64, mediumLargeWithout16dp 16,
        // bottomButtonPadding 32, textFieldIconPaddingHorizontal 16, textFieldIconPaddingVertical
        // 14.
        StringBuilder sb = StringBuilders.create("Spacing(default=", dpToString, ", extraSmall=", dpToString2, ", small=");
        StringBuilders.appendAll(sb, dpToString3, ", smallLarge=", dpToString4, ", medium=");
        StringBuilders.appendAll(sb, dpToString5, ", mediumLarge=", dpToString6, ", large=");
        StringBuilders.appendAll(sb, dpToString7, ", extraLarge=", dpToString8, ", mediumLargeWithout16dp=");
        StringBuilders.appendAll(sb, dpToString9, ", bottomButtonPadding=", dpToString10, ", textFieldIconPaddingHorizontal=");
        return StringBuilders.appendAll(sb, dpToString11, ", textFieldIconPaddingVertical=", dpToString12, ")").toString();
    }
}
