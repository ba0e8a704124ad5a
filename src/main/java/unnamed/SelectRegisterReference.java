/*
 * Function reference whose invoke registers a TimeoutClause with a select instance. A timeout of
 * zero or less completes the select at once by setting its result to Unit. Otherwise a
 * DispatchRunnable6 for the select and clause is scheduled after timeMillis through the delay
 * found for the select's context, and the returned handle is stored on the select.
 */
package unnamed;

import kotlin.Unit;

public final class SelectRegisterReference extends ReferenceFunction implements ThreeArgFunction {
    public static final SelectRegisterReference registerInstance = new SelectRegisterReference(3, TimeoutClause.class, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object receiver, Object instance, Object param) {
        TimeoutClause clause = (TimeoutClause) receiver;
        PendingOwner select = (PendingOwner) instance;
        long timeout = clause.timeMillis;
        Unit unit = Unit.INSTANCE;
        if (timeout <= 0L) {
            select.result = unit;
            return unit;
        }

        DispatchRunnable6 inner = new DispatchRunnable6(select, clause, (byte) 21);

        CoroutineContext2 owner = select.context;
        select.handle = DelayLookup.getDelay(owner).scheduleTimeout(timeout, inner, owner);
        return unit;
    }

    public SelectRegisterReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
