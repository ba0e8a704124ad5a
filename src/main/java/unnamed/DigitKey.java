/*
 * Defines ten shared digit keys, 0 through 9. Each has type byte 1 and its digit as a
 * one-character string, and the constructor passes both to KeyDefinition. The static block sets
 * every constant, so the order of the field declarations does not matter.
 */
package unnamed;

public final class DigitKey extends KeyDefinition {
    public static final DigitKey FOUR;
    public static final DigitKey EIGHT;
    public static final DigitKey SIX;
    public static final DigitKey ONE;
    public static final DigitKey TWO;
    public static final DigitKey NINE;
    public static final DigitKey FIVE;
    public static final DigitKey SEVEN;
    public static final DigitKey THREE;
    public static final DigitKey ZERO;

    public DigitKey(byte type, String digit) {
        super(type, digit);
    }

    static {
        EIGHT = new DigitKey((byte) 1, "8");
        FIVE = new DigitKey((byte) 1, "5");
        FOUR = new DigitKey((byte) 1, "4");
        NINE = new DigitKey((byte) 1, "9");
        ONE = new DigitKey((byte) 1, "1");
        SEVEN = new DigitKey((byte) 1, "7");
        SIX = new DigitKey((byte) 1, "6");
        THREE = new DigitKey((byte) 1, "3");
        TWO = new DigitKey((byte) 1, "2");
        ZERO = new DigitKey((byte) 1, "0");
    }
}
