/*
 * Getters for one feed card's display values; the boxed rating and duration may be null, while
 * boolean flags always hold a value.
 */
package unnamed;

public interface FeedItemDataModel {
    SportEventCardState getThumbnailData();
    Float getRating();
    boolean isLive();
    boolean isPremium();
    String getBadgeText();
    String getSubtitle();
    String getAuthorName();
    Integer getVideoDuration();
    String getVideoThumbnailUrl();
    String getVideoTitle();
    boolean isOfficial();
    boolean isPaidContent();
    String getDescription();
    String getCategory();
    String getTag();
    boolean isAvailable();
}
