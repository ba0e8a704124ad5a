/*
 * Builds one shared ComposeStateFactory around a ValueFactory when the class first initializes.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final ComposeStateFactory INSTANCE;

    static {
        ValueFactory valueFactory = new ValueFactory((byte) 28);
        INSTANCE = new ComposeStateFactory(valueFactory, (byte) 0);
    }
}
