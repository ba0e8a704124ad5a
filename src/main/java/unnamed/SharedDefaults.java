/*
 * Holds one shared ByteConstant created from the byte 10.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final ByteConstant instance = new ByteConstant((byte) 10);
}
