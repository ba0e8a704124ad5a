/*
 * Builds VideoViewData display models from two sources. The first is a VideoCardState copied field
 * by field. The second is a content item whose metadata is normalised: null text becomes empty,
 * the view-eye flag is derived, duration is formatted and the age rating is suffixed. Both paths
 * start watch progress at 0 in a new MutableState and pass the same trailing constant arguments.
 */
package unnamed;

import ru.renritec.player.plugin.renritec.video.RenritecContent;

public abstract class ContentMappers {

    public static final VideoViewData toViewState(VideoCardState entity) {
        // Each call creates its own progress state, so two view models never share one.
        MutableState<Float> watchProgress = LoadStates.wrapNullable(Float.valueOf(0.0F));

        return new VideoViewData(
                entity.videoId,
                entity.videoTitle,
                entity.videoViewsAndReleaseDate,
                entity.isNeedShowEye,
                entity.authorName,
                entity.previewImageUrl,
                entity.videoDuration,
                entity.isLivestream,
                entity.isAdult,
                entity.ageRating,
                entity.isWatchingNow,
                watchProgress,
                0.0F,
                9216
        );
    }

    public static final VideoViewData fromRenritecContent(RenritecContent entity, ResourceProvider resourceProvider) {
        String videoId = entity.videoId;
        RenritecContent.RenritecContentMetadata metadata = entity.videoMetadata;
        String title = metadata.title;
        boolean isLivestream = metadata.isLivestream;
        Long hits = metadata.hits;

        // A null title becomes an empty string rather than null.
        String finalTitle = (title == null) ? "" : title;

        String rawViews = PlayerUtilsKt.buildSubtitle(hits, metadata.publicationTs, isLivestream, null, resourceProvider);
        String views = (rawViews == null) ? "" : rawViews;

        // The view counter is shown only for non-live videos with views
        boolean isNeedShowEye = false;
        if (!isLivestream) {
            // Null hits count as zero. For example, 120 hits on a non-live video shows the eye,
            // null hits hides it, and a livestream hides it regardless.
            long hitsValue = (hits != null) ? hits : 0;
            isNeedShowEye = hitsValue > 0;
        }

        String author = metadata.authorName;
        String authorName = (author == null) ? "" : author;

        String previewImageUrl = metadata.thumbnailUrl;

        Number duration = metadata.duration;
        // Duration is multiplied by 1000 before formatting, so 95 becomes 95000; a null duration
        // formats 0.
        long durationMillis = (duration != null) ? duration.longValue() * 1000L : 0L;
        String videoDuration = AppUtils.formatDuration(durationMillis);

        boolean isStream = metadata.isLivestream;
        boolean isAdult = metadata.isAdult;

        String ageRating = null;
        Number ageRestriction = metadata.ageRestriction;
        if (ageRestriction != null) {
            // For example, a restriction of 16 yields "16+"; a null restriction leaves ageRating
            // null.
            int ageValue = ageRestriction.intValue();
            ageRating = ageValue + "+";
        }

        // The isWatchingNow flag is taken from the metadata's isOfficial field.
        boolean isWatchingNow = metadata.isOfficial;
        MutableState<Float> watchProgress = LoadStates.wrapNullable(Float.valueOf(0.0F));

        return new VideoViewData(
                videoId,
                finalTitle,
                views,
                isNeedShowEye,
                authorName,
                previewImageUrl,
                videoDuration,
                isStream,
                isAdult,
                ageRating,
                isWatchingNow,
                watchProgress,
                0.0F,
                9216
        );
    }
}
