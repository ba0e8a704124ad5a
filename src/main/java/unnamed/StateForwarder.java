/*
 * Adapter that routes composition callbacks to a CueTimeline store. Each of the three dispatch
 * methods builds an effect block from its ThfConstants value and passes it to dispatch, which
 * submits it to the store. Named-node and content calls go to ComposeUtils3 static helpers, with
 * this forwarder as the receiver.
 */
package unnamed;

public final class StateForwarder implements EventComposer, ComposeUtils3Holder {
    public final CueTimeline store;

    public StateForwarder(CueTimeline store) {
        this.store = store;
    }

    @Override
    public final CueTimeline getRootNode() {
        return this.store;
    }

    @Override
    public final void setContent(ContentNode[] nodes, ContentNode node) {
        ComposeUtils3.setContent(this, nodes, node);
    }

    @Override
    public final void dispatchSecondary() {
        dispatch(new BlockEffect(new SecondaryEffectBlock(ThfConstants.secondary, 2, null)));
    }

    @Override
    public final EventComposer getParent() {
        // Each call returns a new forwarder over a new CueTimeline, not this store, so effects
        // sent to the returned parent never reach this instance's store.
        return new StateForwarder(new CueTimeline((byte) 0));
    }

    @Override
    public final void addNamed(ContentNode node, String str) {
        ComposeUtils3.addNamed(this, str, node);
    }

    @Override
    public final void removeNamed(String str) {
        ComposeUtils3.removeNamed(this, str);
    }

    @Override
    public final void dispatchPrimary() {
        // Only the primary effect gets an extra NestedEffect layer around its block.
        dispatch(new NestedEffect(new BlockEffect(new PrimaryEffectBlock(ThfConstants.primary, 2, null))));
    }

    @Override
    public final void dispatchTertiary() {
        dispatch(new BlockEffect(new TertiaryEffectBlock(ThfConstants.tertiary, 2, null)));
    }

    public final void dispatch(Effect effect) {
        this.store.submit(effect);
    }
}
