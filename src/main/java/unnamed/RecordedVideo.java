package unnamed;

/**
 * The page of a recorded (not live) video: path "/video/" + contentId, the counterpart of
 * LiveVideo (as AnalyticsScreen.Player.Video is of Player.Live). Written for PageViewTracker.
 */
public final class RecordedVideo extends DocumentRequest {
    public final String contentId;
    public final String path;

    public RecordedVideo(String str) {
        str.getClass();
        this.contentId = str;
        this.path = "/video/".concat(str);
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordedVideo)) {
            return false;
        }
        return ObjectChecks.areEqual(this.contentId, ((RecordedVideo) obj).contentId);
    }

    @Override
    public final int hashCode() {
        return this.contentId.hashCode();
    }
}
