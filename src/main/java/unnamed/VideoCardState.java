/*
 * Immutable snapshot of a feed video card. The constructor builds a ComputableFeedItemModel from
 * the resource, feed source and resource provider, and reads each display value from it once. Each
 * getter then returns its stored field, so nothing is recomputed after construction and every read
 * is a plain field access.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public final class VideoCardState implements ComputableFeedItemModel5 {

  public VideoCardState(RtResourceResult resource, RtFeedSource source, ResourceProvider resourceProvider) {
      // All three inputs are null-checked before the model is built, so a null fails here under
      // its parameter name.
      Intrinsics.checkNotNullParameter(resource, "resource");
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
      // The model is only a local; it is not kept in a field, and only the copied values outlive
      // the constructor.
      ComputableFeedItemModel model = new ComputableFeedItemModel(new FeedItemParams(resource, source, resourceProvider));
      // Map model vals to interface ones
      this.isLiveStream = model.isLiveStream();
      this.isPaidContent = model.isPaidContent();
      this.isOfficial = model.isOfficial();
      this.movieRating = model.getMovieRating();
      this.videoDuration = model.getVideoDuration();
      this.videoDurationCaption = model.getVideoDurationCaption();
      // Field and getter names differ here: hitsCount takes getHitsText and timeAgo takes
      // getPublicationDateText.
      this.hitsCount = model.getHitsText();
      this.timeAgo = model.getPublicationDateText();
      this.ageLabel = model.getAgeLabel();
      this.videoThumbnailUrl = model.getVideoThumbnailUrl();
      this.videoTitle = model.getVideoTitle();
      this.authorName = model.getAuthorName();
      this.isSubCaptionHidden = model.isSubCaptionHidden();
      // Likewise hitsAndDate takes getSubtitle, and isBranding below takes hasBrandingSelection.
      this.hitsAndDate = model.getSubtitle();
      this.formatedMovieRating = model.getFormatedMovieRating();
      this.isBranding = model.hasBrandingSelection();
      this.contentTypeAndGenres = model.getContentTypeAndGenres();
      this.subCaption = model.getSubCaption();
      this.sportEventCardState = model.getSportEventCardState();
      this.showMovieRating = model.isShowMovieRating();
  }

  /**
   * Every field is final and assigned exactly once in the constructor; none has a setter.
   */
  private final boolean isLiveStream;
  /**
   * Boxed types let the rating and the duration be held as null.
   */
  private final Float movieRating;
  private final Integer videoDuration;
  private final String videoDurationCaption;
  private final String hitsCount;
  private final String timeAgo;
  private final String ageLabel;
  private final String videoThumbnailUrl;
  private final String videoTitle;
  private final String authorName;
  private final boolean isSubCaptionHidden;
  private final String hitsAndDate;
  private final String formatedMovieRating;
  private final String contentTypeAndGenres;
  private final boolean showMovieRating;
  private final String subCaption;
  private final boolean isPaidContent;
  private final boolean isBranding;
  private final boolean isOfficial;
  /**
   * Stored by reference exactly as the model returned it.
   */
  private final SportEventCardState sportEventCardState;

  @Override
  public final SportEventCardState getSportEventCardState() {
      return this.sportEventCardState;
  }

  /**
   * Returns the stored Float unchanged, null included.
   */
  @Override
  public final Float getMovieRating() {
      return this.movieRating;
  }

  @Override
  public final boolean isLiveStream() {
      return this.isLiveStream;
  }

  @Override
  public final boolean isSubCaptionHidden() {
      return this.isSubCaptionHidden;
  }

  @Override
  public final String getFormatedMovieRating() {
      return this.formatedMovieRating;
  }

  @Override
  public final String getSubCaption() {
      return this.subCaption;
  }

  @Override
  public final String getAuthorName() {
      return this.authorName;
  }

  @Override
  public final Integer getVideoDuration() {
      return this.videoDuration;
  }

  @Override
  public final String getVideoThumbnailUrl() {
      return this.videoThumbnailUrl;
  }

  @Override
  public final String getVideoTitle() {
      return this.videoTitle;
  }

  @Override
  public final boolean isOfficial() {
      return this.isOfficial;
  }

  @Override
  public final boolean isPaidContent() {
      return this.isPaidContent;
  }

  @Override
  public final String getAgeLabel() {
      return this.ageLabel;
  }

  @Override
  public final String getVideoDurationCaption() {
      return this.videoDurationCaption;
  }

  @Override
  public final String getContentTypeAndGenres() {
      return this.contentTypeAndGenres;
  }

  @Override
  public final boolean isShowMovieRating() {
      return this.showMovieRating;
  }
}
