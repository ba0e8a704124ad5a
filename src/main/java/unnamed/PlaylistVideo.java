/*
 * Immutable playlist entry that is compared, hashed and printed field by field, covering every
 * field in declaration order. equals calls equals on this object's videoId, videoTitle, authorName
 * and videoDuration, so a null in any of them makes it throw. The other reference fields go
 * through null-tolerant comparison and null-guarded hashing. The constructor enforces only a
 * non-null videoAdditionalInfo.
 */
package unnamed;

public final class PlaylistVideo {
    public final String videoId;
    public final String videoTitle;
    public final String authorName;
    public final String previewImageUrl;
    public final String videoDuration;
    public final int videoDurationSec;
    public final boolean isLivestream;

    public final boolean isAdult;
    public final String ageRating;
    public final boolean isAuthorOfficial;
    public final boolean isNeedShowEye;
    public final String pepper;
    public final String videoUrl;
    public final String videoAdditionalInfo;
    public final String originType;
    public final String streamType;
    /**
     * Boolean rather than boolean, so it has a third, null state; equals treats two nulls as equal
     * and hashCode counts null as 0.
     */
    public final Boolean isAudio;
    public final boolean unavailable;

    public PlaylistVideo(String videoId, String videoTitle, String authorName, String previewImageUrl, String videoDuration, int videoDurationSec, boolean isLivestream, boolean isAdult, String ageRating, boolean isAuthorOfficial, boolean isNeedShowEye, String pepper, String videoUrl, String videoAdditionalInfo, String originType, String streamType, Boolean isAudio, boolean unavailable) {
        // Throws NullPointerException when videoAdditionalInfo is null, before any field is
        // assigned.
        videoAdditionalInfo.getClass();
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.authorName = authorName;
        this.previewImageUrl = previewImageUrl;
        this.videoDuration = videoDuration;
        this.videoDurationSec = videoDurationSec;
        this.isLivestream = isLivestream;
        this.isAdult = isAdult;
        this.ageRating = ageRating;
        this.isAuthorOfficial = isAuthorOfficial;
        this.isNeedShowEye = isNeedShowEye;
        this.pepper = pepper;
        this.videoUrl = videoUrl;
        this.videoAdditionalInfo = videoAdditionalInfo;
        this.originType = originType;
        this.streamType = streamType;
        this.isAudio = isAudio;
        this.unavailable = unavailable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof PlaylistVideo) {
                PlaylistVideo other = (PlaylistVideo) obj;
                // The chain stops at the first differing field. Every reference field except
                // videoId, videoTitle, authorName and videoDuration is compared through
                // Objects2.areEqual, so null on either side is allowed there.
                if (this.videoId.equals(other.videoId) && this.videoTitle.equals(other.videoTitle) && this.authorName.equals(other.authorName) && Objects2.areEqual(this.previewImageUrl, other.previewImageUrl) && this.videoDuration.equals(other.videoDuration) && this.videoDurationSec == other.videoDurationSec && this.isLivestream == other.isLivestream && this.isAdult == other.isAdult && Objects2.areEqual(this.ageRating, other.ageRating) && this.isAuthorOfficial == other.isAuthorOfficial && this.isNeedShowEye == other.isNeedShowEye && Objects2.areEqual(this.pepper, other.pepper) && Objects2.areEqual(this.videoUrl, other.videoUrl) && Objects2.areEqual(this.videoAdditionalInfo, other.videoAdditionalInfo) && Objects2.areEqual(this.originType, other.originType) && Objects2.areEqual(this.streamType, other.streamType) && Objects2.areEqual(this.isAudio, other.isAudio) && this.unavailable == other.unavailable) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running value in declaration order, multiplying by 31 between
        // steps. videoId's hashCode is called directly, so a null videoId makes this throw.
        int hash = FloatHasher.hashWith(this.authorName, FloatHasher.hashWith(this.videoTitle, this.videoId.hashCode() * 31, 31), 31);
        String previewImageUrl = this.previewImageUrl;
        // Null reference fields such as previewImageUrl, ageRating, pepper, videoUrl, originType
        // and streamType add 0 before the next multiply by 31.
        hash = FloatHasher.hashWith(this.videoDuration, (hash + (previewImageUrl == null ? 0 : previewImageUrl.hashCode())) * 31, 31);
        hash = ((Boolean.hashCode(this.isAdult) + (((Boolean.hashCode(this.isLivestream) + (DataClassHelpers.hashCombine(this.videoDurationSec, hash, 31))) * 31))) * 31);
        String ageRating = this.ageRating;
        hash = ((Boolean.hashCode(this.isNeedShowEye) + (((Boolean.hashCode(this.isAuthorOfficial) + ((hash + (ageRating == null ? 0 : ageRating.hashCode())) * 31)) * 31))) * 31);
        String pepper = this.pepper;
        hash = (hash + (pepper == null ? 0 : pepper.hashCode())) * 31;
        String videoUrl = this.videoUrl;
        hash = FloatHasher.hashWith(this.videoAdditionalInfo, (hash + (videoUrl == null ? 0 : videoUrl.hashCode())) * 31, 31);
        String originType = this.originType;
        hash = (hash + (originType == null ? 0 : originType.hashCode())) * 31;
        String streamType = this.streamType;
        hash = (hash + (streamType == null ? 0 : streamType.hashCode())) * 31;
        Boolean isAudio = this.isAudio;
        hash = (hash + (isAudio != null ? isAudio.hashCode() : 0)) * 31;
        // unavailable is added last with no further multiply; true adds 1231 and false adds 1237.
        return Boolean.hashCode(this.unavailable) + hash;
    }

    @Override
    public final String toString() {
        // Output takes the form PlaylistVideo(videoId=..., ...), listing every field as name=value
        // in declaration order.
        StringBuilder builder = StringBuilders.builderOf("PlaylistVideo(videoId=", this.videoId, ", videoTitle=", this.videoTitle, ", authorName=");
        StringBuilders.appendAll(builder, this.authorName, ", previewImageUrl=", this.previewImageUrl, ", videoDuration=");
        builder.append(this.videoDuration);
        builder.append(", videoDurationSec=");
        builder.append(this.videoDurationSec);
        builder.append(", isLivestream=");
        StringBuilders.appendAll(builder, this.isLivestream, ", isAdult=", this.isAdult, ", ageRating=");
        StringBuilders.appendAll(builder, this.ageRating, ", isAuthorOfficial=", this.isAuthorOfficial, ", isNeedShowEye=");
        // pepper goes to StringBuilder.append, so a null pepper prints as null.
        builder.append(this.isNeedShowEye).append(", pepper=").append(this.pepper).append(", videoUrl=");
        StringBuilders.appendAll(builder, this.videoUrl, ", videoAdditionalInfo=", this.videoAdditionalInfo, ", originType=");
        StringBuilders.appendAll(builder, this.originType, ", streamType=", this.streamType, ", isAudio=");
        builder.append(this.isAudio);
        builder.append(", unavailable=");
        builder.append(this.unavailable);
        builder.append(")");
        return builder.toString();
    }
}
