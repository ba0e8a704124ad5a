/*
 * Holds an EventBus sink and a SourceHolder4 source, and offers static helpers that pull an author
 * id, a video id and a content type parameter from a feed item. Each helper handles only
 * ResourceFeedItem. Any other feed item, including null, yields null.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.analytics.core.ContentType;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public final class ResourceAnalyticsHelper implements ResourceAnalyticsContract {
    /**
     * Stored at construction. The static helpers in this class do not use it or the source.
     */
    public final EventBus sink;
    public final SourceHolder4 source;

    public ResourceAnalyticsHelper(EventBus sink, SourceHolder4 source) {
        this.sink = sink;
        this.source = source;
    }

    public static String getAuthorId(FeedItem feedItem) {
        RtResourceResult rtResourceResult = null;
        ResourceFeedItem resourceFeedItem = feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null;
        if (resourceFeedItem != null) {
            rtResourceResult = resourceFeedItem.getResource();
        }
        // A ResourceFeedItem whose getResource returns null also yields null.
        if (rtResourceResult != null) {
            return String.valueOf(rtResourceResult.getAuthorId());
        }
        return null;
    }

    public static String getVideoId(FeedItem feedItem) {
        RtResourceResult rtResourceResult = null;
        ResourceFeedItem resourceFeedItem = feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null;
        if (resourceFeedItem != null) {
            rtResourceResult = resourceFeedItem.getResource();
        }
        if (rtResourceResult != null) {
            // Returns whatever getSuitableVideoId gives, which may itself be null.
            return rtResourceResult.getSuitableVideoId();
        }
        return null;
    }

    public static String getContentTypeParam(FeedItem feedItem) {
        if (!(feedItem instanceof ResourceFeedItem)) {
            return null;
        }
        ContentType.Companion companion = ContentType.Companion;
        // Unlike the other helpers, this one does not null-check the resource. Four of its values
        // feed ContentType.Companion.resolve, and the result's getParamValue is returned.
        String suitableOriginType = ((ResourceFeedItem) feedItem).getResource().getSuitableOriginType();
        String suitableStreamType = ((ResourceFeedItem) feedItem).getResource().getSuitableStreamType();
        Boolean zIsAudioNotNull = ((ResourceFeedItem) feedItem).getResource().isAudioNotNull();
        Boolean zIsLivestreamNotNull = ((ResourceFeedItem) feedItem).getResource().isLivestreamNotNull();
        // The getClass call only touches the companion and does not change the result.
        companion.getClass();
        return companion.resolve(suitableOriginType, suitableStreamType, zIsAudioNotNull, zIsLivestreamNotNull).getParamValue();
    }
}
