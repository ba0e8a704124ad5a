/*
 * Function-reference object whose invoke builds a new InstanceFactory on every call. The shared
 * INSTANCE carries the reference's name and signature for that constructor.
 */
package unnamed;

public final class ObjectFactory extends FunctionBase implements NoArgAction {
    public static final ObjectFactory INSTANCE = new ObjectFactory(0, InstanceFactory.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new InstanceFactory();
    }

    public ObjectFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
