package unnamed;

/**
 * A feed video card's display data (written from its implementation, ComputableFeedItemModel,
 * which derives each value from the card's resource on demand).
 */
public interface VideoCardContract {
    SportEventCardState buildSportInfo();

    String getAuthorName();

    Integer getVideoDuration();

    String getVideoThumbnailUrl();

    String getVideoTitle();

    boolean isOfficial();

    boolean isPaidContent();

    String getPgRatingLabel();

    boolean isLivestream();

    boolean isSubtitleHidden();

    Float getRating();

    String getRatingText();

    boolean hasRating();

    String getSubtitle();

    String getDurationText();

    String getMetaLine();
}
