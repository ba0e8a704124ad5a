/*
 * Adapts one upstream flow to a downstream collector by wrapping the collector in a wrapper chosen
 * by kind and collecting the upstream into it. The upstream's real type must match the kind: kinds
 * 3 and 8 need a MutableStateFlow, kind 5 another FlowCollectorAdapter, otherwise the cast in
 * collect throws ClassCastException. Results follow the coroutine convention: COROUTINE_SUSPENDED
 * when the upstream suspended, Unit when it finished.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter implements Flow {
    /**
     * Selects the collector wrapper; any value other than 0 to 8 uses the EmptyMapFilter branch.
     */
    public final byte kind;
    public final Flow upstream;

    public FlowCollectorAdapter(Flow flow, byte b) {
        this.kind = b;
        this.upstream = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector inlineFlowCollector, kotlin.coroutines.Continuation continuation) {
        byte b = this.kind;
        Flow flow = this.upstream;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (b) {
            case 0: {
                // Kinds 0, 2, 7 and 8 hand the wrapper a method reference to the downstream emit
                // instead of the collector itself.
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new TypeCheckForwarder((FlowCollector2) inlineFlowCollector::emit), continuation);
                // Passing COROUTINE_SUSPENDED through lets the caller's coroutine resume later;
                // any other result means collection completed, reported as Unit.
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 1: {
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new DelegatingCollector(inlineFlowCollector), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 2: {
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new DelegatingStringFetcher((FlowCollector2) inlineFlowCollector::emit), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 3:
                ((MutableStateFlow) flow).collect(new FilteredCollector(inlineFlowCollector), continuation);
                return coroutineSingletons;
            case 4: {
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new FilteredFlowCollector(inlineFlowCollector), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 5: {
                // Nests adapters: the inner adapter applies its own kind's wrapping, and this
                // branch adds a ContinuationFilter on top.
                Object result = ((FlowCollectorAdapter) flow).collect(new ContinuationFilter(inlineFlowCollector), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 6: {
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new DelegatingFetcher(inlineFlowCollector), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 7: {
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new SerializableForwarder((FlowCollector2) inlineFlowCollector::emit), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
            case 8:
                ((MutableStateFlow) flow).collect(new SessionDataMapper((FlowCollector2) inlineFlowCollector::emit), continuation);
                return coroutineSingletons;
            default: {
                Object result = ((kotlinx.coroutines.flow.Flow) flow).collect(new EmptyMapFilter(inlineFlowCollector), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
                return unit;
            }
        }
    }
}
