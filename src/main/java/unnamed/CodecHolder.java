/*
 * Holds one shared ComposeStateFactory, created once at class load and returned by getCodec.
 */
package unnamed;

public abstract class CodecHolder {

    public static final ComposeStateFactory codec = new ComposeStateFactory(
            new ByteHolder((byte) 13),
            (byte) 1
    );

    public static final ComposeStateFactory getCodec() {
        return codec;
    }
}
