/*
 * Passes every analytics event to the base reporter first, and for click events also reports the
 * click's anchor. The constructor only forwards its arguments to the base class.
 */
package unnamed;

public final class LayoutAnchorHandler extends AbstractAdEventReporter {
    @Override
    public final void dispatchEvent(AnalyticsEvent8 event) {
        super.dispatchEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent input = (ClickEvent)event;
            this.reportEvent(input.anchor);
        }
    }

    public LayoutAnchorHandler(EventScope scope,
                               EventContext context,
                               ItemsProvider2 itemProvider,
                               AnalyticsEvent5 queryFlow,
                               TemplateRenderer observableList,
                               MapKeyResolver itemsPerPage, EventSender adPlaybackInfoFlow) {
        super(scope, context, itemProvider, queryFlow, observableList, itemsPerPage, adPlaybackInfoFlow);
    }
}
