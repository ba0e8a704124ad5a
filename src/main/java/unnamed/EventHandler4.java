/*
 * Passes every event to the base reporter's dispatch and, when the event wraps another, also
 * reports the inner event.
 */
package unnamed;

public final class EventHandler4 extends AbstractAdEventReporter {
    public EventHandler4(ScopeProvider scope, EventContext response, ItemsProvider2 responseSet, AnalyticsEvent5 tracker, TemplateRenderer renderer, MapKeyResolver keyResolver, EventSender sender2) {
        super(scope, response, responseSet, tracker, renderer, keyResolver, sender2);
    }

    @Override
    public final void dispatchEvent(AnalyticsEvent8 event) {
        // A null event fails here with NullPointerException before anything is dispatched.
        event.getClass();
        super.dispatchEvent(event);
        if (event instanceof WrappedAnalyticsEvent) {
            reportEvent(((WrappedAnalyticsEvent) event).event);
        }
    }
}
