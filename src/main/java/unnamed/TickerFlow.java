package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A kotlinx Flow over a {@link Flow2} ticker (written for its one user, CursorView, which
 * collects a {@link PeriodicTicker} with onEach/launchIn): collecting runs the ticker and passes
 * each tick on to the collector.
 */
public final class TickerFlow implements Flow<Unit> {
    private final Flow2<Unit> ticker;

    public TickerFlow(Flow2<Unit> ticker) {
        this.ticker = ticker;
    }

    @Override
    public Object collect(FlowCollector<? super Unit> collector, Continuation<? super Unit> continuation) {
        return ticker.run(new FlowCollector2() {
            @Override
            public Object emit(Object value, Continuation<? super Unit> emitContinuation) {
                return collector.emit((Unit) value, emitContinuation);
            }
        }, continuation);
    }
}
