/*
 * Immutable value object for one video item, with value-based equals, hashCode and toString over
 * all fourteen fields. videoId, videoTitle, videoViewsAndReleaseDate, authorName and videoDuration
 * are checked non-null at construction, while previewImageUrl, ageRating and progressState may be
 * null. The second constructor fills defaults from a bit mask and forces isWatchingNow to false.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.MutableStateFlow;
/**
 * videoTitle - название видео
 * videoDuration - длительность видео
 * isLivestream - флаг, показывающий что данное видео стрим
 */
public final class VideoViewData {

    public final String videoId;

    public final String videoTitle;

    public final String videoViewsAndReleaseDate;

    public final boolean isNeedShowEye;

    public final String authorName;

    /**
     * Nullable; hashCode treats null as 0.
     */
    public final String previewImageUrl;

    public final String videoDuration;

    public final boolean isLivestream;

    public final boolean isAdult;

    /**
     * Nullable, like previewImageUrl and progressState, and compared through Objects2.equal in
     * equals.
     */
    public final String ageRating;

    public final boolean isWatchingNow;

    public final boolean isAuthorOfficial;

    /**
     * Nullable. equals and hashCode go through TvUiUtils rather than the flow's own equals, and
     * toString prints null when it is absent.
     */
    public final StateFlow progressState;

    /**
     * Compared with Float.compare and hashed with Float.hashCode, so equal objects always share a
     * hash for this field.
     */
    public final float progress;


    @Override
    public final boolean equals(Object others) {
        // Identity returns true at once; otherwise the other object must be a VideoViewData with
        // every field matching.
        if (this == others) {
            return true;
        } else {
            if (others instanceof VideoViewData) {
                VideoViewData that = (VideoViewData) others;
                // The boolean fields are compared with ==, and progress with Float.compare, so NaN
                // equals NaN while 0.0f and -0.0f differ.
                return Objects2.equal(this.videoId, that.videoId)
                        && Objects2.equal(this.videoTitle, that.videoTitle) && Objects2.equal(
                        this.videoViewsAndReleaseDate, that.videoViewsAndReleaseDate)
                        && this.isNeedShowEye == that.isNeedShowEye && Objects2.equal(this.authorName, that.authorName)
                        && Objects2.equal(this.previewImageUrl, that.previewImageUrl)
                        && Objects2.equal(this.videoDuration, that.videoDuration)
                        && this.isLivestream == that.isLivestream && this.isAdult == that.isAdult && Objects2.equal(
                        this.ageRating, that.ageRating) && this.isWatchingNow == that.isWatchingNow
                        && this.isAuthorOfficial == that.isAuthorOfficial
                        && (this.progressState == null ? that.progressState == null
                        : that.progressState != null && TvUiUtils.areEqual(this.progressState,
                        that.progressState)) && Float.compare(this.progress, that.progress) == 0;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through the helper calls,
        // starting from videoId's own hashCode, since videoId is never null.
        int result = CommonUtils2.hashWithString(HashUtils.hashWithBoolean(CommonUtils2.hashWithString(
                CommonUtils2.hashWithString(this.videoId.hashCode() * 31, 31, this.videoTitle), 31,
                this.videoViewsAndReleaseDate), 31, this.isNeedShowEye), 31, this.authorName);
        String previewImageUrl = this.previewImageUrl;
        // previewImageUrl is added inline, counting 0 when null, before the next multiply;
        // ageRating and progressState below follow the same pattern.
        int isLivestreamHashCode = HashUtils.hashWithBoolean(HashUtils.hashWithBoolean(CommonUtils2.hashWithString(
                (result + (previewImageUrl == null ? 0 : previewImageUrl.hashCode())) * 31, 31, this.videoDuration),
                31, this.isLivestream), 31, this.isAdult);
        String ageRating = this.ageRating;
        int isAdultHashCode = HashUtils.hashWithBoolean(HashUtils.hashWithBoolean(
                (isLivestreamHashCode + (ageRating == null ? 0 : ageRating.hashCode())) * 31, 31, this.isWatchingNow),
                31, this.isAuthorOfficial);
        StateFlow progressState = this.progressState;
        // progressState is hashed with TvUiUtils.hashOf to agree with the TvUiUtils.areEqual check
        // in equals. progress is added last, with no further multiply.
        int ageRatingsHashCode = (isAdultHashCode + (progressState != null ? TvUiUtils.hashOf(progressState) : 0)) * 31;
        return Float.hashCode(this.progress) + ageRatingsHashCode;
    }

    @Override
    public final String toString() {
        StateFlow progressState = this.progressState;
        String progressStateStr = "null";
        if (progressState != null) {
            progressStateStr = TvUiUtils.progressStateToString(progressState);
        }
        // The output reads VideoViewData(videoId=..., videoTitle=..., ...) with the fields in
        // declaration order, ending with progress and a closing parenthesis.
        StringBuilder res = StringBuilders.startBuilder("VideoViewData(videoId=", this.videoId, ", videoTitle=", this.videoTitle,
                ", videoViewsAndReleaseDate=");
        FloatHasher.appendFields(this.videoViewsAndReleaseDate, ", isNeedShowEye=", ", authorName=", res,
                this.isNeedShowEye);
        StringBuilders.appendAll(res, this.authorName, ", previewImageUrl=", this.previewImageUrl, ", videoDuration=");
        FloatHasher
                .appendFields(this.videoDuration, ", isLivestream=", ", isAdult=", res, this.isLivestream);
        CodeUtils.appendBooleanFields(", ageRating=", this.ageRating, ", isWatchingNow=",
                res, this.isAdult);
        StringBuilders.appendAll(res, this.isWatchingNow, ", isAuthorOfficial=",
                this.isAuthorOfficial, ", progressState=");
        res.append(progressStateStr);
        res.append(", progress=");
        res.append(this.progress);
        res.append(")");
        return res.toString();
    }

    public VideoViewData(
            String videoId,
            String videoTitle,
            String videoViewsAndReleaseDate,
            boolean isNeedShowEye,
            String authorName,
            String previewImageUrl,
            String videoDuration,
            boolean isLivestream,
            boolean isAdult,
            String ageRating,
            boolean isWatchingNow,
            boolean isAuthorOfficial,
            StateFlow progressState,
            float progress) {
        // Rejects null for the five required strings before any field is set; the other reference
        // fields are stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoId, "videoId"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoTitle, "videoTitle"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoViewsAndReleaseDate, "videoViewsAndReleaseDate"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authorName, "authorName"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoDuration, "videoDuration");
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoViewsAndReleaseDate = videoViewsAndReleaseDate;
        this.isNeedShowEye = isNeedShowEye;
        this.authorName = authorName;
        this.previewImageUrl = previewImageUrl;
        this.videoDuration = videoDuration;
        this.isLivestream = isLivestream;
        this.isAdult = isAdult;
        this.ageRating = ageRating;
        this.isWatchingNow = isWatchingNow;
        this.isAuthorOfficial = isAuthorOfficial;
        this.progressState = progressState;
        this.progress = progress;
    }


    /**
     * Defaulting constructor. Mask bit 0x1000 replaces progressState with null and bit 0x2000
     * replaces progress with 0, and all other bits are ignored; for example, mask 0x3000 yields
     * null and 0.0 whatever was passed.
     */
    public VideoViewData(
            String videoId,
            String videoTitle,
            String videoViewsAndReleaseDate,
            boolean isNeedShowEye,
            String authorName,
            String previewImageUrl,
            String videoDuration,
            boolean isLivestream,
            boolean isAdult,
            String ageRating,
            boolean isAuthorOfficial,
            MutableStateFlow progressState,
            float progress,
            int mask) {
        // isWatchingNow has no parameter here and is always false.
        this(videoId, videoTitle, videoViewsAndReleaseDate, isNeedShowEye, authorName, previewImageUrl, videoDuration, isLivestream, isAdult,
                ageRating, false, isAuthorOfficial, (mask & 0x1000) != 0 ? null : progressState,
                (mask & 0x2000) != 0 ? 0.0F : progress);
    }
}
