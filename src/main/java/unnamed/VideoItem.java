/*
 * Serializable video record: one immutable videoHash plus nullable display, stats and playback
 * fields set once by the constructor. A bit mask passed to the constructor drops chosen arguments
 * to null or a default, and several fields are always given fixed starting values. equals looks
 * only at videoHash, while hashCode folds in every field and toString prints most of them.
 * hasEnoughMetadata counts how many of four display fields are usable.
 */
package unnamed;
import kotlin.collections.MapsKt;
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType;

import java.io.Serializable;
import java.util.Map;

import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse;

public final class VideoItem implements Serializable {
    /**
     * Sole field compared by equals; hashCode calls hashCode on it directly, so it must be
     * non-null.
     */
    private final String videoHash;
    private Float startProgress;
    private Float startSeconds;
    private String title;
    private String author;
    private Integer authorId;
    private Boolean isOfficial;
    private Long hits;
    private String created;
    private Integer duration;
    private String previewUrl;
    private Boolean isClub;
    private Boolean isClassic;
    private Integer product;
    private String seasonUrl;
    /**
     * Always starts as an empty map, and hashCode calls its hashCode without a null check, so it
     * must not be null.
     */
    private Map<String, String> optionsParams;
    private String pepper;
    private RtVideoLiveType rtVideoLiveType;
    private RtAgeRatingResponse pgRating;
    private Integer trackId;
    private String referer;
    private boolean fromPush;
    private String originType;
    private String thumbnailUrl;
    /**
     * Always false here; included in hashCode but not in toString.
     */
    private final boolean isDownloadedVideo;
    private final String streamType;
    private final Boolean isAudio;

    /**
     * Each bit set in flags discards its argument: 8 title, 16 author, 32 authorId, 64 isOfficial,
     * up to 67108864 isAudio. For example flags 520, that is 8 plus 512, nulls title and duration
     * and keeps the rest.
     */
    public VideoItem(String videoHash, String title, String author, Integer authorId, Boolean isOfficial,
            Long hits, String created, Integer duration, String previewUrl, Boolean isClub, Boolean isClassic,
            Integer product, String seasonUrl, String pepper, RtVideoLiveType rtVideoLiveType,
            RtAgeRatingResponse pgRating, Integer trackId, String originType, String thumbnailUrl, String streamType, Boolean isAudio, int flags) {
        this.videoHash = videoHash;
        // Both start values are always null here; no flag or argument supplies them.
        this.startProgress = null;
        this.startSeconds = null;
        this.title = (flags & 8) == 0 ? title : null;
        this.author = (flags & 16) == 0 ? author : null;
        this.authorId = (flags & 32) == 0 ? authorId : null;
        this.isOfficial = (flags & 64) == 0 ? isOfficial : null;
        this.hits = (flags & 128) == 0 ? hits : null;
        this.created = (flags & 256) == 0 ? created : null;
        this.duration = (flags & 512) == 0 ? duration : null;
        this.previewUrl = (flags & 1024) == 0 ? previewUrl : null;
        this.isClub = (flags & 2048) == 0 ? isClub : null;
        this.isClassic = (flags & 4096) == 0 ? isClassic : null;
        this.product = (flags & 8192) == 0 ? product : null;
        this.seasonUrl = (flags & 16384) == 0 ? seasonUrl : null;
        // The constructor never reads bits 1, 2, 4, 32768, 1048576, 2097152 or 16777216; the
        // fields without a flag get fixed values instead.
        this.optionsParams = MapsKt.emptyMap();
        this.pepper = (flags & 65536) == 0 ? pepper : null;
        // Unlike the other flagged fields, these two fall back to non-null defaults:
        // RtVideoLiveType.NONE and trackId 0.
        this.rtVideoLiveType = (flags & 131072) == 0 ? rtVideoLiveType : RtVideoLiveType.NONE;
        this.pgRating = (flags & 262144) == 0 ? pgRating : null;
        this.trackId = (flags & 524288) == 0 ? trackId : Integer.valueOf(0);
        // Referer always starts empty, not null, and fromPush always starts false.
        this.referer = "";
        this.fromPush = false;
        this.originType = (flags & 4194304) == 0 ? originType : null;
        this.thumbnailUrl = (flags & 8388608) == 0 ? thumbnailUrl : null;
        this.isDownloadedVideo = false;
        this.streamType = (flags & 33554432) == 0 ? streamType : null;
        this.isAudio = (flags & 67108864) == 0 ? isAudio : null;
    }

    public final Integer getAuthorId() {
        return this.authorId;
    }

    public final String getOriginType() {
        return this.originType;
    }

    public final String getPepper() {
        return this.pepper;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    /**
     * Two items are equal when their videoHash values match, whatever their other fields hold;
     * non-VideoItem objects are never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof VideoItem) {
            return Objects2.areEqual(this.videoHash, ((VideoItem) obj).videoHash);
        }
        return false;
    }

    public final String getVideoHash() {
        return this.videoHash;
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order, each null adding 0 and every step multiplying by 31,
        // with int overflow wrapping silently.
        int result = this.videoHash.hashCode() * 31;
        result = (result + (startProgress == null ? 0 : startProgress.hashCode())) * 31;
        result = (result + (startSeconds == null ? 0 : startSeconds.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (author == null ? 0 : author.hashCode())) * 31;
        result = (result + (authorId == null ? 0 : authorId.hashCode())) * 31;
        result = (result + (isOfficial == null ? 0 : isOfficial.hashCode())) * 31;
        result = (result + (hits == null ? 0 : hits.hashCode())) * 31;
        result = (result + (created == null ? 0 : created.hashCode())) * 31;
        result = (result + (duration == null ? 0 : duration.hashCode())) * 31;
        result = (result + (previewUrl == null ? 0 : previewUrl.hashCode())) * 31;
        result = (result + (isClub == null ? 0 : isClub.hashCode())) * 31;
        result = (result + (isClassic == null ? 0 : isClassic.hashCode())) * 31;
        result = (result + (product == null ? 0 : product.hashCode())) * 31;
        result = (result + (seasonUrl == null ? 0 : seasonUrl.hashCode())) * 31;
        // optionsParams has no null branch, unlike its neighbours.
        result = (optionsParams.hashCode() + result) * 31;
        result = (result + (pepper == null ? 0 : pepper.hashCode())) * 31;
        result = (result + (rtVideoLiveType == null ? 0 : rtVideoLiveType.hashCode())) * 31;
        result = (result + (pgRating == null ? 0 : pgRating.hashCode())) * 31;
        result = (result + (trackId == null ? 0 : trackId.hashCode())) * 31;
        // Adds referer, then mixes in fromPush's boolean hash at the next step.
        result = ((Boolean.hashCode(fromPush) + ((result + (referer == null ? 0 : referer.hashCode())) * 31)) * 31);
        result = (result + (originType == null ? 0 : originType.hashCode())) * 31;
        // Adds thumbnailUrl, then mixes in isDownloadedVideo the same way.
        result = ((Boolean.hashCode(isDownloadedVideo) + ((result + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode())) * 31)) * 31);
        result = (result + (streamType == null ? 0 : streamType.hashCode())) * 31;
        // The final field is added without a trailing multiply.
        return result + (isAudio == null ? 0 : isAudio.hashCode());
    }

    /**
     * Output starts with "RtVideo(" and labels several fields in snake case; authorId,
     * thumbnailUrl, isDownloadedVideo, streamType and isAudio are left out.
     */
    @Override
    public final String toString() {
        String videoHash = this.videoHash;
        Float startProgress = this.startProgress;
        Float startSeconds = this.startSeconds;
        String title = this.title;
        String author = this.author;
        Boolean isOfficial = this.isOfficial;
        Long hits = this.hits;
        String created = this.created;
        Integer duration = this.duration;
        String previewUrl = this.previewUrl;
        Boolean isClub = this.isClub;
        Boolean isClassic = this.isClassic;
        Integer product = this.product;
        String seasonUrl = this.seasonUrl;
        Map<String, String> optionsParams = this.optionsParams;
        String pepper = this.pepper;
        RtVideoLiveType videoLiveType = this.rtVideoLiveType;
        RtAgeRatingResponse rtAgeRatingResponse = this.pgRating;
        Integer trackId = this.trackId;
        String referer = this.referer;
        boolean fromPush = this.fromPush;
        String originType = this.originType;
        StringBuilder sb = new StringBuilder("RtVideo(videoHash = ");
        sb.append(videoHash);
        sb.append(",startProgress = ");
        sb.append(startProgress);
        sb.append(",startSeconds = ");
        sb.append(startSeconds);
        sb.append(",title = ");
        sb.append(title);
        sb.append(",author = ");
        // Appends author, the is_official label, isOfficial and the hits label in that order to
        // the same builder, which the chain below then continues.
        StringBuilders.appendAll(sb, author, ",is_official = ", isOfficial, ",hits = ");
        return sb.append(hits).append(",created = ").append(created).append(",duration = ").append(duration)
                .append(",preview_url = ").append(previewUrl).append(",is_club = ").append(isClub)
                .append(",is_classic = ").append(isClassic).append(",product = ").append(product)
                .append(",season_url = ").append(seasonUrl).append(",optionsParams = ").append(optionsParams)
                .append(",pepper = ").append(pepper).append(",rtVideoLiveType = ").append(videoLiveType)
                .append(",pg_rating = ").append(rtAgeRatingResponse).append(",track_id = ").append(trackId)
                .append(",referer = ").append(referer).append(",fromPush = ").append(fromPush)
                .append(",originType = ").append(originType).append(")").toString();
    }

    // True when at least two of preview, title, author and a positive duration are present.
    public final boolean hasEnoughMetadata() {
        int filled = 0;
        String previewUrl = this.previewUrl;
        // Empty strings do not count, only non-null text with at least one character.
        if (previewUrl != null && previewUrl.length() > 0) {
            filled++;
        }
        String title = this.title;
        if (title != null && title.length() > 0) {
            filled++;
        }
        String author = this.author;
        if (author != null && author.length() > 0) {
            filled++;
        }
        Number duration = this.duration;
        // Zero or negative durations do not count.
        if (duration != null && duration.intValue() > 0) {
            filled++;
        }
        // For example a title plus a duration of 120 gives 2 and returns true; a title with an
        // empty author and a duration of 0 gives 1 and returns false.
        return filled >= 2;
    }
}
