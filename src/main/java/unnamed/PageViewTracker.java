/*
 * Reports a page view for a piece of video content to an analytics manager and records the request
 * it built in a shared holder.
 */
package unnamed;

import java.util.Arrays;

import ru.renritec.analytics.core.manager.AnalyticsManager;

public final class PageViewTracker implements PageViewReporter {
    public final SourceHolder4 sessionHolder;
    public final AnalyticsManager tracker;

    public PageViewTracker(AnalyticsManager eventBus, SourceHolder4 sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.tracker = eventBus;
    }

    /**
     * The getClass call throws NullPointerException for a null contentId before any state changes.
     * The holder is updated before the event is sent, so it changes even if tracking fails.
     */
    public final void trackPageView(String contentId, boolean isLive) {

        contentId.getClass();

        DocumentRequest request;

        if (isLive) {
            request = new LiveVideo(contentId);
        } else {
            request = new RecordedVideo(contentId);
        }

        sessionHolder.source = request;

        // A null path is replaced by an empty string in the event; the content id is always
        // attached as the content_id parameter.
        String name = request.getPath();

        AnalyticsEvent3 event = new AnalyticsEvent3("pageview", null,
                "pageview", null, null, null,
                name == null ? "" :
                        name,
                Arrays.copyOf(new EventParam[]{new EventParam("content_id", contentId)}, 1));
        tracker.trackEvent(event);
    }

}
