/*
 * Abstract base over Kotlin's mutable property reference, built with null arguments and zero
 * flags; its three constants are all zero.
 */
package unnamed;

public abstract class ConstantsBase extends kotlin.jvm.internal.MutablePropertyReference1Impl {
    public static final int CONSTANT_A = 0;
    public static final int CONSTANT_B = 0;
    public static final int CONSTANT_C;

    static {
        CONSTANT_C = 0;
    }

    protected ConstantsBase() {
        super(null, null, null, 0);
    }
}
