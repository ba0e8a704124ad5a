/*
 * Immutable value holding what a click action carries: a SkipAction, an optional target position
 * in milliseconds, and several display and link strings. equals, hashCode and toString all walk
 * the eight fields in declaration order, and any field may be null.
 */
package unnamed;

public final class OnClickData {
    public final SkipAction strategy;
    /**
     * Boxed so that an absent target position can be null.
     */
    public final Long targetPositionMs;
    public final String title;
    public final String description;
    public final String url;
    public final String urlTitle;
    public final String image;
    public final String videoId;

    public OnClickData(SkipAction strategy, Long targetPositionMs, String title, String description,
            String url, String urlTitle, String image, String videoId) {
        this.strategy = strategy;
        this.targetPositionMs = targetPositionMs;
        this.title = title;
        this.description = description;
        this.url = url;
        this.urlTitle = urlTitle;
        this.image = image;
        this.videoId = videoId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnClickData)) {
            return false;
        }
        OnClickData onClick = (OnClickData) other;
        // strategy is compared by reference with ==, while the other seven fields go through
        // Objects2.areEqual.
        return this.strategy == onClick.strategy && Objects2.areEqual(this.targetPositionMs, onClick.targetPositionMs)
                && Objects2.areEqual(this.title, onClick.title)
                && Objects2.areEqual(this.description, onClick.description)
                && Objects2.areEqual(this.url, onClick.url)
                && Objects2.areEqual(this.urlTitle, onClick.urlTitle)
                && Objects2.areEqual(this.image, onClick.image)
                && Objects2.areEqual(this.videoId, onClick.videoId);
    }

    @Override
    public final int hashCode() {
        SkipAction strategy = this.strategy;
        int hashCode = (strategy == null ? 0 : strategy.hashCode()) * 31;
        Long targetPositionMs = this.targetPositionMs;
        int hashCode2 = (hashCode + (targetPositionMs == null ? 0 : targetPositionMs.hashCode())) * 31;
        String title = this.title;
        int hashCode3 = (hashCode2 + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        int hashCode4 = (hashCode3 + (description == null ? 0 : description.hashCode())) * 31;
        String url = this.url;
        int hashCode5 = (hashCode4 + (url == null ? 0 : url.hashCode())) * 31;
        String urlTitle = this.urlTitle;
        int hashCode6 = (hashCode5 + (urlTitle == null ? 0 : urlTitle.hashCode())) * 31;
        String image = this.image;
        int hashCode7 = (hashCode6 + (image == null ? 0 : image.hashCode())) * 31;
        String videoId = this.videoId;
        return hashCode7 + (videoId != null ? videoId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        SkipAction strategy = this.strategy;
        Long targetPositionMs = this.targetPositionMs;
        String title = this.title;
        String description = this.description;
        String url = this.url;
        String urlTitle = this.urlTitle;
        String image = this.image;
        String videoId = this.videoId;
        StringBuilder sb = new StringBuilder("OnClick(strategy=");
        sb.append(strategy);
        sb.append(", targetPositionMs=");
        sb.append(targetPositionMs);
        sb.append(", title=");
        StringBuilders.appendParts(sb, title, ", description=", description, ", url=");
        StringBuilders.appendParts(sb, url, ", urlTitle=", urlTitle, ", image=");
        return StringBuildersKt.appendFourStrings(sb, image, ", videoId=", videoId, ")");
    }
}
