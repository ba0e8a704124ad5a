/*
 * Pairs a context-menu source with a newly created event channel; close sends a Unit on that
 * channel rather than releasing anything.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelSubscription implements ContextMenuState2 {
    public final ContextMenuData source;
    public final EventChannel events;

    public ChannelSubscription(ContextMenuData contextMenuData) {
        this.source = contextMenuData;
        this.events = CoroutineLauncher.createChannel(0, 7, null);
    }

    @Override
    public final void close() {
        this.events.send(Unit.INSTANCE);
    }
}
