/*
 * Collects from the upstream flow with the caller's action wrapped in a CollectorWrapper that also
 * holds this flow, so every value the upstream emits reaches the action through that wrapper.
 */
package unnamed;

import kotlin.Unit;

public final class ActionCollectingFlow implements CollectableFlow {
    public final UpstreamFlow upstream;
    public final UpstreamWrapper wrapper;

    public ActionCollectingFlow(UpstreamFlow upstream) {
        this.upstream = upstream;
        this.wrapper = new UpstreamWrapper(upstream, (byte) 0);
    }

    @Override
    public final Object collect(CollectScope scope, TwoArgFunction action, Resumable continuation) {
        CollectorWrapper wrapped = new CollectorWrapper(this, action, null);
        Object collect = this.upstream.collect(scope, wrapped, continuation);
        // A suspended upstream collect returns the suspension marker, which must be passed up
        // unchanged; any other result means collection finished, and Unit is returned.
        return collect == SuspendMarker.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
