/*
 * Function reference to DefaultInstance's no-argument constructor, as the "<init>()V" descriptor
 * shows; each invoke builds a new DefaultInstance.
 */
package unnamed;

public final class NoArgFactory extends FunctionRef implements NoArgAction {
    public static final int ZERO_ARITY = 0;

    static {
        // The instance built at class load is not kept.
        new NoArgFactory(0, DefaultInstance.class, "<init>", "<init>()V", 0);
    }

    public NoArgFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        return new DefaultInstance((byte) 0);
    }
}
