/*
 * Wraps one source object as a Flow, and the byte classId given at construction chooses how
 * collect behaves. Most branches hand the downstream collector to the source inside an adapter.
 * The suspension marker is passed back so the caller stays suspended, and any other completion
 * becomes Unit. The component must have the type its branch casts to, or a ClassCastException
 * follows.
 */
package unnamed;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public final class SuspendDispatch implements Flow {

    /**
     * Picks the collect branch. The value 8 and any other unmatched value, including negatives,
     * fall to the default.
     */
    public final byte classId;
    /**
     * The wrapped source, or in branch 2 the single value to emit. Its required type depends on
     * classId.
     */
    public final Object component;

    public SuspendDispatch(Object obj, byte b) {
        this.classId = b;
        this.component = obj;
    }

    @Override
    public final Object collect(FlowCollector2 flowCollector2, Continuation continuation) {
        byte b = this.classId;
        Unit unitValue = Unit.INSTANCE;
        // Returned unchanged whenever a delegate suspends, so the coroutine machinery resumes this
        // call later instead of treating it as finished.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object component = this.component;
        switch (b) {
            case 0:
                Object objCollect = ((FlowCollector3) component).collect(new DataStoreReadWrapper(flowCollector2), continuation);
                // If the delegate returns COROUTINE_SUSPENDED, that marker is passed on. A
                // completed result is replaced by Unit, which discards the delegate's own value.
                return objCollect == suspended ? objCollect : unitValue;
            case 1:
                // The combine block gets the source block and the downstream collector, then
                // starts inside a scope coroutine built from the caller's continuation and its
                // context.
                CombineBlock combineBlock = new CombineBlock((CollectorBlock) component, flowCollector2, null);
                ScopeCoroutine3 scopeCoroutine = new ScopeCoroutine3(continuation, continuation.getContext());
                Object objStart = UndispatchedStart.startOrReturn(scopeCoroutine, true, scopeCoroutine, combineBlock);
                return objStart == suspended ? objStart : unitValue;
            case 2:
                // Emits the component itself as one value to the downstream collector.
                Object objEmit = flowCollector2.emit(component, continuation);
                return objEmit == suspended ? objEmit : unitValue;
            case 3:
                // The component must be a Flow array here, and the same array goes both to the
                // ArrayCombiner and to the flows being combined.
                Flow[] flows = (Flow[]) component;
                Object objCombineFlows = FlowCombining.combineFlows(continuation, flowCollector2, new ArrayCombiner(flows, (byte) 0), new VarargsCoroutine(3, null), flows);
                return objCombineFlows == suspended ? objCombineFlows : unitValue;
            case 4:
                // The result is ignored; this always reports suspension.
                ((StateSource) component).collect(new FilterNotCoroutine(flowCollector2), continuation);
                return suspended;
            case 5:
                // Branches 5 to 7 and the default share one pattern: the source collects into an
                // adapter that wraps the downstream collector.
                Object objCollect2 = ((SourceHolder) component).collect(new MpcKeyMapper(flowCollector2), continuation);
                return objCollect2 == suspended ? objCollect2 : unitValue;
            case 6:
                Object objCollect3 = ((SharedFlowSource) component).collect(new MapFieldSource(flowCollector2), continuation);
                return objCollect3 == suspended ? objCollect3 : unitValue;
            case 7:
                Object objCollect4 = ((TransformSource) component).collect(new ValueMapper4(flowCollector2), continuation);
                return objCollect4 == suspended ? objCollect4 : unitValue;
            default:
                Object objCollect5 = ((EntryFlowSource) component).collect(new EntryValueCollector(flowCollector2), continuation);
                return objCollect5 == suspended ? objCollect5 : unitValue;
        }
    }
}
