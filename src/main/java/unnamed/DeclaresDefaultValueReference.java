/*
 * Callable reference that wraps ValueParameter.declaresDefaultValue() as a one-argument function,
 * shared through a single static instance.
 */
package unnamed;

public final class DeclaresDefaultValueReference extends FunctionReferenceBase implements OneArgFunction {
    /**
     * Arity 1 matches invoke's single argument, and the signature string records a method with no
     * parameters that returns boolean.
     */
    public static final DeclaresDefaultValueReference instance = new DeclaresDefaultValueReference(1, ValueParameter.class, "declaresDefaultValue", "declaresDefaultValue()Z", 0);

    /**
     * An argument that is not a ValueParameter fails with ClassCastException; the boolean result
     * comes back boxed.
     */
    @Override
    public final Object invoke(Object obj) {
        ValueParameter valueParameter = (ValueParameter) obj;
        return Boolean.valueOf(valueParameter.declaresDefaultValue());
    }

    public DeclaresDefaultValueReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
