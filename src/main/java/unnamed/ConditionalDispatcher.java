package unnamed;

public final class ConditionalDispatcher {

    public final SlotHolder holder;

    public final PlaybackHandler sink;

    public ConditionalDispatcher(SlotHolder holder, PlaybackHandler sink) {
        this.holder = holder;
        this.sink = sink;
    }

    /**
     * Forwards to sink only while this instance is the one in holder.pending; calls from a
     * replaced dispatcher are dropped.
     */
    public final void emitIfCurrent(ComponentState2 oldState, ComponentState2 newState) {
        ConditionalDispatcher conditionalDispatcher = (ConditionalDispatcher) this.holder.pending.get();
        if (Objects2.areEqual(conditionalDispatcher, this)) {
            PlaybackHandler handler = this.sink;
            handler.swap(oldState, newState);
        }
    }
}
