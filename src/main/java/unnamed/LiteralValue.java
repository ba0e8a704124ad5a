/*
 * Named literal tagged with a kind byte. The string constructor keeps the raw text with number
 * 0.0. The double constructor fixes kind 2 and leaves raw null.
 */
package unnamed;

import java.util.Objects;

public final class LiteralValue {
    public final String key;
    public final byte kind;
    public final double number;
    public final String raw;

    public LiteralValue(String str, String str2, int i) {
        // Kind 1 requires a hexadecimal literal.
        PlayerUtilsKt.assertTrue(i != 1 || str2.startsWith("0x") || str2.startsWith("0X"));
        this.key = str;
        this.kind = (byte) i;
        this.raw = str2;
        // Textual literals always carry 0.0, so equality between them rests on key, kind and raw.
        this.number = 0.0d;
    }

    public static String rawOf(LiteralValue literalValue) {
        return literalValue.raw;
    }

    public static double numberOf(LiteralValue literalValue) {
        return literalValue.number;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LiteralValue) {
            LiteralValue literalValue = (LiteralValue) obj;
            // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0. raw is compared
            // null-safely because numeric literals store null there.
            if (this.kind == literalValue.kind && Double.compare(this.number, literalValue.number) == 0 && this.key.equals(literalValue.key) && Objects.equals(this.raw, literalValue.raw)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[4];
        objArr[0] = this.key;
        objArr[1] = Integer.valueOf(this.kind);
        objArr[2] = Double.valueOf(this.number);
        objArr[3] = this.raw;
        // Uses the same four fields as equals, so equal values hash alike.
        return Objects.hash(objArr);
    }

    public LiteralValue(String str, double d) {
        this.key = str;
        this.kind = (byte) 2;
        this.number = d;
        this.raw = null;
    }
}
