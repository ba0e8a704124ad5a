/*
 * Event reporter that lets the base class handle every event and then, for a ForwardedEvent, also
 * reports that event's payload; the constructor passes all its dependencies straight to the base.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class EventDispatcher extends AbstractAdEventReporter {
    @Override
    public final void dispatchEvent(AnalyticsEvent8 event) {
        // A null event throws here, before the base class sees it.
        event.getClass();
        super.dispatchEvent(event);
        if (event instanceof ForwardedEvent) {
            reportEvent(((ForwardedEvent) event).payload);
        }
    }

    public EventDispatcher(CoroutineScope coroutineScope, EventContext eventContext, ItemsProvider2 iTuneComInfoProvider, AnalyticsEvent5 analyticsEvent, TemplateRenderer adTemplateRenderer, MapKeyResolver assetsResolver, EventSender eventSender) {
        super(coroutineScope, eventContext, iTuneComInfoProvider, analyticsEvent, adTemplateRenderer, assetsResolver, eventSender);
    }
}
