/*
 * Handles a request in an interceptor chain and, when invoked as a kf6 step, launches its work
 * through uo8.z0 on mk3.b.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StateCollector2 implements kf6 {
    public final AtomicBoolean collecting = new AtomicBoolean(false);

    /**
     * The x56.f flag is set to false on a copy of the request. If the chain's index is above 0,
     * the previous interceptor is applied first with the updated request. The request then
     * proceeds from index 0.
     */
    public static Object b(if6 chain, u56 request, ka2 continuation) {
        q56 builder = u56.a(request);
        hq4 defaultKey = x56.a;
        builder.b().a(x56.f, Boolean.FALSE);
        u56 updated = builder.a();
        aya runner = (aya) chain;
        int index = runner.c;
        if (index > 0) {
            List interceptors = runner.b;
            index--;
            runner.a(updated, (kf6) interceptors.get(index));
        }
        return aya.b(runner, 0, updated, 5).c(continuation);
    }

    @Override
    public final Object a(aya chain, kotlin.coroutines.Continuation continuation) {
        fm3 dispatcher = e14.a;
        // The work is wrapped in a ka2 that holds the chain and this collector.
        return uo8.z0(mk3.b, new ka2(chain, this, null), continuation);
    }
}
