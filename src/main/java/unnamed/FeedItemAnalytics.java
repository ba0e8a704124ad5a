package unnamed;

/**
 * What the feed adapter answers the feed's analytics about the item at a position (written from
 * FeedAdapter, which implements it): each answer is null when the position holds no such item or
 * value.
 */
public interface FeedItemAnalytics {
    boolean isResource(int position);

    String getStreamType(int position);

    String getSourceId(int position);

    String getVideoId(int position, boolean flag);

    Boolean isLivestream(int position);

    Integer getPositionNumber(int position);

    Boolean isAudio(int position);

    String getSourceUrl(int position);

    String getOriginType(int position);
}
