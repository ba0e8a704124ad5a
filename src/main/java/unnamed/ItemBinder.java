/*
 * Event dispatcher that rejects a null event before passing it on to the parent dispatcher
 * unchanged.
 */
package unnamed;

import java.util.List;

public final class ItemBinder extends EventDispatcher5 {
    @Override
    public final void dispatchEvent(AnalyticsEvent8 event) {
        // getClass throws on a null event, so the parent dispatcher never receives null.
        event.getClass();
        super.dispatchEvent(event);
    }

    public ItemBinder(kotlinx.coroutines.CoroutineScope coroutineScope, EventContext eventContext, List list) {
        super(coroutineScope, eventContext, list);
    }
}
