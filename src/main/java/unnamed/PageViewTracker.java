package unnamed;

import java.util.Arrays;

public final class PageViewTracker implements PageViewReporter {
    public final SourceHolder4 sessionHolder;
    public final EventBus tracker;

    public PageViewTracker(EventBus eventBus, SourceHolder4 sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.tracker = eventBus;
    }

    public final void trackPageView(String contentId, boolean isLive) {

        // A null contentId throws before any state changes.
        contentId.getClass();

        DocumentRequest request;

        if (isLive) {
            request = new LiveVideo(contentId);
        } else {
            request = new RecordedVideo(contentId);
        }

        // The session source is replaced before sending, so it changes even if send fails.
        sessionHolder.source = request;

        String name = request.getName();

        pageViewEvent event = new pageViewEvent("pageview", null,
                "pageview", null, null, null,
                name == null ? "" :
                        name,
                Arrays.copyOf(new EventParam[]{new EventParam("content_id", contentId)}, 1));
        tracker.send(event);
    }

}
