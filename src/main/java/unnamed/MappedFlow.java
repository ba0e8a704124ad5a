// A flow read from a property, written from its caller ScopedStateBinder.setPlayer (kind 3: the flow the property holds, unchanged).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final KProperty0 source;
    public final byte kind;

    public MappedFlow(KProperty0 source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    /** Collects the flow the property holds at collection time. */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return ((Flow) this.source.get()).collect(collector, continuation);
    }
}
