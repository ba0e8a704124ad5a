package unnamed;

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider;

/**
 * What the feed adapter answers the feed's analytics about the item at a position (written from
 * FeedAdapter, which implements it): each answer is null when the position holds no such item or
 * value. These are the answers the list tracker asks an AnalyticsListItemInfoProvider for, under the
 * adapter's own names.
 */
public interface FeedItemAnalytics extends AnalyticsListItemInfoProvider {
    boolean isResource(int position);

    String getStreamType(int position);

    String getSourceId(int position);

    String getVideoId(int position, boolean flag);

    Boolean isLivestream(int position);

    Integer getPositionNumber(int position);

    Boolean isAudio(int position);

    String getSourceUrl(int position);

    String getOriginType(int position);

    @Override
    default boolean getIsTrackableItem(int position) {
        return isResource(position);
    }

    @Override
    default String getIdByPosition(int position) {
        return getVideoId(position, false);
    }

    @Override
    default String getStreamTypeByPosition(int position) {
        return getStreamType(position);
    }

    @Override
    default String getOriginTypeByPosition(int position) {
        return getOriginType(position);
    }

    @Override
    default String getItemSourceUrlByPosition(int position) {
        return getSourceUrl(position);
    }

    @Override
    default String getCategoryIdByPosition(int position) {
        return getSourceId(position);
    }

    @Override
    default Boolean getIsAudioTypeByPosition(int position) {
        return isAudio(position);
    }

    @Override
    default Boolean getIsLiveStreamTypeByPosition(int position) {
        return isLivestream(position);
    }
}
