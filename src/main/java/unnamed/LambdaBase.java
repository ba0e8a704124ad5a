package unnamed;

import kotlin.jvm.internal.Lambda;

/** Base of compiled lambdas, which carry their arity: the Kotlin runtime's Lambda. */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
