/*
 * Channel stage bound to a FlowSource, built on ChannelBase with a capacity, an overflow policy
 * and a coroutine context. copyWith yields a fresh instance over the same source with new
 * settings, and getScope hands back that source.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;

public final class BufferedFlowChannel extends ChannelBase {
    public BufferedFlowChannel(FlowSource source, CoroutineContext coroutineContextHolder, int capacity, OverflowPolicy overflowPolicy, int mask) {
        // Mask bits replace arguments with defaults: 2 gives EmptyCoroutineContext, 4 gives capacity -3, 8
        // gives SUSPEND.
        super((mask & 4) != 0 ? -3 : capacity, (mask & 8) != 0 ? OverflowPolicy.SUSPEND : overflowPolicy, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContextHolder, source);
    }

    /**
     * Only the context, capacity and policy change; the new channel shares this instance's source.
     */
    @Override
    public final ItemEventHandler copyWith(CoroutineContext coroutineContextHolder, int capacity, OverflowPolicy overflowPolicy) {
        return new BufferedFlowChannel(capacity, overflowPolicy, coroutineContextHolder, this.source);
    }

    @Override
    public final FlowSource getScope() {
        return this.source;
    }

    /**
     * Takes its arguments in a different order from the masked constructor: capacity, policy,
     * context, then source.
     */
    public BufferedFlowChannel(int capacity, OverflowPolicy overflowPolicy, CoroutineContext coroutineContextHolder, FlowSource source) {
        super(capacity, overflowPolicy, coroutineContextHolder, source);
    }
}
