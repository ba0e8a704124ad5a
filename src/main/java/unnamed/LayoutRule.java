/*
 * Immutable, serializable value holding one layout rule: a TYPE, dp width and spacings, two
 * optional paddings, a count holder, a padding-removal flag and an optional height. The
 * constructor reads three bits of a mask to null the count holder and height and to set the flag,
 * and it sets both paddings to null. The static initializer builds three shared instances once.
 * equals, hashCode and toString all cover the same ten fields in declaration order, so rules that
 * compare equal hash equally.
 */
package unnamed;

import java.io.Serializable;

public final class LayoutRule implements Serializable {
    /**
     * Left at 0; a stream written by a class with a different serialVersionUID fails to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 0;
    public static final LayoutRule fullRule;
    public static final LayoutRule minWidthRule;
    public static final LayoutRule compactRule;
    private final ru.renritec.app.network.style.LayoutRule.TYPE type;
    private final int widthDp;
    private final int minSpaceDp;
    private final int spaceTop;
    private final int spaceLast;
    /**
     * The constructor sets both paddings to null and no getter exposes them, but they still take
     * part in equals, hashCode and toString.
     */
    private final Integer leftPadding;
    private final Integer rightPadding;
    private final ByteHolder2 countByConfiguration;
    /**
     * True when mask bit 0x100 is clear, so a set bit gives false.
     */
    private final boolean removeRvHorizontalPaddings;
    private final Integer heightDp;

    public final ru.renritec.app.network.style.LayoutRule.TYPE getType() {
        return this.type;
    }

    public final int getWidthDp() {
        return this.widthDp;
    }

    public final ByteHolder2 getCountByConfiguration() {
        return this.countByConfiguration;
    }

    public final Integer getHeightDp() {
        return this.heightDp;
    }

    // Mask bits: 0x80 drops countByConfiguration, 0x100 clears removeRvHorizontalPaddings, 0x200 drops heightDp.
    public LayoutRule(ru.renritec.app.network.style.LayoutRule.TYPE type, int widthDp, int minSpaceDp, int spaceTop, int spaceLast, ByteHolder2 countByConfiguration, Integer heightDp, int mask) {
        this.type = type;
        this.widthDp = widthDp;
        this.minSpaceDp = minSpaceDp;
        this.spaceTop = spaceTop;
        this.spaceLast = spaceLast;
        this.leftPadding = null;
        this.rightPadding = null;
        // No other mask bits are read, so the masks 992 and 736 differ only in bit 0x100.
        this.countByConfiguration = (mask & 128) != 0 ? null : countByConfiguration;
        this.removeRvHorizontalPaddings = (mask & 256) == 0;
        this.heightDp = (mask & 512) != 0 ? null : heightDp;
    }

    static {
        // 992 is 512+256+128+64+32: countByConfiguration and heightDp become null and
        // removeRvHorizontalPaddings is false, with spaceLast 16.
        LayoutRule layoutRule = new LayoutRule(ru.renritec.app.network.style.LayoutRule.TYPE.FULL, 0, 0, 0, 16, (ByteHolder2) null, (Integer) null, 992);
        fullRule = layoutRule;
        // 736 is 512+128+64+32, so bit 0x100 is clear and removeRvHorizontalPaddings is true,
        // while count holder and height are null.
        minWidthRule = new LayoutRule(ru.renritec.app.network.style.LayoutRule.TYPE.MIN_WIDTH, 0, 0, 0, 0, (ByteHolder2) null, (Integer) null, 736);
        // Same arguments as fullRule except mask 736 in place of 992, so
        // removeRvHorizontalPaddings is true and the two rules compare unequal.
        compactRule = new LayoutRule(ru.renritec.app.network.style.LayoutRule.TYPE.FULL, 0, 0, 0, 16, (ByteHolder2) null, (Integer) null, 736);
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order: type by identity, ints by value, and the boxed
        // and holder fields through Objects2.areEqual.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutRule)) {
            return false;
        }
        LayoutRule layoutRule = (LayoutRule) obj;
        if (this.type != layoutRule.type) {
            return false;
        }
        if (this.widthDp != layoutRule.widthDp) {
            return false;
        }
        if (this.minSpaceDp != layoutRule.minSpaceDp) {
            return false;
        }
        if (this.spaceTop != layoutRule.spaceTop) {
            return false;
        }
        if (this.spaceLast != layoutRule.spaceLast) {
            return false;
        }
        if (!Objects2.areEqual(this.leftPadding, layoutRule.leftPadding)) {
            return false;
        }
        if (!Objects2.areEqual(this.rightPadding, layoutRule.rightPadding)) {
            return false;
        }
        if (!Objects2.areEqual(this.countByConfiguration, layoutRule.countByConfiguration)) {
            return false;
        }
        // The last two checks are folded together: equal flags defer to the heightDp comparison,
        // different flags return false.
        if (this.removeRvHorizontalPaddings == layoutRule.removeRvHorizontalPaddings) {
            return Objects2.areEqual(this.heightDp, layoutRule.heightDp);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Nested hashCombine calls apply, innermost first, widthDp, minSpaceDp, spaceTop and
        // spaceLast onto type.hashCode()*31, each with 31.
        int hashCombine = DataClassHelpers.hashCombine(this.spaceLast, DataClassHelpers.hashCombine(this.spaceTop, DataClassHelpers.hashCombine(this.minSpaceDp, DataClassHelpers.hashCombine(this.widthDp, this.type.hashCode() * 31, 31), 31), 31), 31);
        Integer num = this.leftPadding;
        // A null field adds 0; the running sum is multiplied by 31 before the next field is added,
        // and heightDp is added last with no multiplier.
        int hashCode = (hashCombine + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.rightPadding;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        ByteHolder2 byteHolder = this.countByConfiguration;
        int hashCode3 = byteHolder == null ? 0 : byteHolder.hashCode();
        // The flag's Boolean hash is added after the sum that includes countByConfiguration is
        // multiplied by 31.
        int j = ((Boolean.hashCode(this.removeRvHorizontalPaddings) + ((hashCode2 + hashCode3) * 31)) * 31);
        Integer num3 = this.heightDp;
        return j + (num3 != null ? num3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ru.renritec.app.network.style.LayoutRule.TYPE type = this.type;
        int widthDp = this.widthDp;
        int minSpaceDp = this.minSpaceDp;
        int spaceTop = this.spaceTop;
        int spaceLast = this.spaceLast;
        Integer leftPadding = this.leftPadding;
        Integer rightPadding = this.rightPadding;
        ByteHolder2 countByConfiguration = this.countByConfiguration;
        boolean z = this.removeRvHorizontalPaddings;
        Integer num = this.heightDp;
        // Prints all ten fields as name=value in declaration order; null paddings, holder and
        // height print as null.
        StringBuilder sb = new StringBuilder("LayoutRule(type=");
        sb.append(type);
        sb.append(", widthDp=");
        sb.append(widthDp);
        sb.append(", minSpaceDp=");
        sb.append(minSpaceDp).append(", spaceTop=").append(spaceTop).append(", spaceLast=");
        sb.append(spaceLast);
        sb.append(", leftPadding=");
        sb.append(leftPadding);
        sb.append(", rightPadding=");
        sb.append(rightPadding);
        sb.append(", countByConfiguration=");
        sb.append(countByConfiguration);
        sb.append(", removeRvHorizontalPaddings=");
        sb.append(z);
        sb.append(", heightDp=");
        sb.append(num);
        sb.append(")");
        return sb.toString();
    }
}
