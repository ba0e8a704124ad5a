/*
 * Kotlin function reference of arity 3 to FlowCollector2.emit, shared through INSTANCE. invoke
 * casts its first argument to the collector, passes the other two as the value and continuation,
 * and returns whatever emit returns.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitFunctionReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3, java.io.Serializable {
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, FlowCollector2.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((FlowCollector2) p0).emit(p1, (kotlin.coroutines.Continuation) p2);
    }

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
