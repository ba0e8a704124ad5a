/*
 * An event reporter that behaves like its base class, except that the payload of an AdLoadedEvent
 * is also passed to reportEvent.
 */
package unnamed;

import com.google.android.datatransport.EventContext;
public final class ExoSessionState extends IdempotentAdEventReporter {
    @Override
    public final void dispatchEvent(AnalyticsEvent8 event) {
        event.getClass();
        // Base dispatch runs first, so the payload report always comes after it.
        super.dispatchEvent(event);
        if (event instanceof AdLoadedEvent) {
            AdLoadedEvent loaded = (AdLoadedEvent) event;
            reportEvent(loaded.payload);
        }
    }

    public ExoSessionState(kotlinx.coroutines.CoroutineScope scope, EventContext context, ItemsProvider2 itemsProvider, AnalyticsEvent5 analyticsEvent, TemplateRenderer renderer, MapKeyResolver keyResolver, EventSender sender) {
        super(scope, context, itemsProvider, analyticsEvent, renderer, keyResolver, sender);
    }
}
