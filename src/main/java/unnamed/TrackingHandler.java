/*
 * Passes every dispatched event through the parent reporter first; a ReportableEvent also has its
 * payload sent to reportEvent. The constructor forwards all dependencies unchanged.
 */
package unnamed;

public final class TrackingHandler extends AbstractAdEventReporter {
    @Override
    public final void dispatchEvent(AnalyticsEvent8 analyticsEvent) {
        // getClass makes a null event fail with NullPointerException before any dispatch.
        analyticsEvent.getClass();
        super.dispatchEvent(analyticsEvent);
        if (analyticsEvent instanceof ReportableEvent) {
            reportEvent(((ReportableEvent) analyticsEvent).payload);
        }
    }
    
    public TrackingHandler(j13 coroutineScope, EventContext eventContext, ItemsProvider2 itemsProvider, AnalyticsEvent5 analyticsEvent, TemplateRenderer templateRenderer, MapKeyResolver mapKeyResolver, EventSender eventSender) {
        super(coroutineScope, eventContext, itemsProvider, analyticsEvent, templateRenderer, mapKeyResolver, eventSender);
    }
}
