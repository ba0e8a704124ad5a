/*
 * Extends the ad event reporter so that, after the normal dispatch, events that are
 * ReportableEvent instances also have their payload passed to reportEvent. The constructor
 * forwards its seven collaborators unchanged.
 */
package unnamed;

public final class DiEventProcessor extends AbstractAdEventReporter {

    @Override
    public final void dispatchEvent(AnalyticsEvent8 event) {

        event.getClass();

        // Base dispatch runs first for every event, so reportEvent always follows it.
        super.dispatchEvent(event);

        if (event instanceof ReportableEvent) {
            ReportableEvent ev = (ReportableEvent) event;

            reportEvent(ev.payload);
        }
    }

    public DiEventProcessor(
            kotlinx.coroutines.CoroutineScope scope,
            EventContext context,
            ItemsProvider2 storage,
            AnalyticsEvent5 eventAdapter,
            TemplateRenderer renderer,
            MapKeyResolver logger,
            EventSender sender
    ) {
        super(
                scope,
                context,
                storage,
                eventAdapter,
                renderer,
                logger,
                sender
        );
    }
}
