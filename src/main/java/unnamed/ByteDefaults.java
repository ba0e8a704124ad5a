/*
 * Holds one shared ByteHolder built from the byte 10 when the class loads.
 */
package unnamed;

public abstract class ByteDefaults {
    public static final ByteHolder defaultHolder = new ByteHolder((byte) 10);
}
