/*
 * Function reference whose invoke builds a fresh LongTriple on each call; the shared INSTANCE is
 * registered with arity 0, owner LongTriple and a constructor signature taking three Long values.
 */
package unnamed;

public final class ObjectConstructorRef extends FunctionRef implements NoArgAction {
    public static final ObjectConstructorRef INSTANCE = new ObjectConstructorRef(0, LongTriple.class, "<init>(Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;)V");

    @Override
    public final Object invoke() {
        return new LongTriple();
    }

    public ObjectConstructorRef(int arity, Class owner, String signature) {
        super(arity, owner, signature);
    }
}
