package unnamed;

public abstract class SeparatorConstants {
    /**
     * PREFIX must be declared before SEPARATOR, since static fields initialize in order.
     */
    public static final String PREFIX = IntParser.repeat(10, "H");
    public static final String SEPARATOR = PREFIX + "\n" + PREFIX;
}
