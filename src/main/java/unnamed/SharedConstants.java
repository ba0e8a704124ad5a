/*
 * Holds two static instances created once at class load: a converter factory built on a
 * BranchFunction of kind 18, and a converter holder.
 */
package unnamed;

public abstract class SharedConstants {

    public static final ConverterFactory converterFactory;
    public static final ConverterHolder converterHolder;

    static {
        BranchFunction branch = new BranchFunction((byte) 18);
        converterFactory = new ConverterFactory(branch);
        converterHolder = new ConverterHolder();
    }
}
