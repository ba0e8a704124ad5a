/*
 * A request for a live video by content id; both its path and its equality derive from that id.
 */
package unnamed;

public final class LiveVideo extends DocumentRequest {
    public final String contentId;
    public final String path;

    public LiveVideo(String str) {
        str.getClass();
        this.contentId = str;
        // The path is built once; for example, content id "abc" gives "/live/video/abc". A null id
        // has already thrown NullPointerException above.
        this.path = "/live/video/".concat(str);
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
        if (!(obj instanceof LiveVideo)) {
            return false;
        }
        // path is not compared, because it follows from contentId.
        return ObjectChecks.areEqual(this.contentId, ((LiveVideo) obj).contentId);
    }

    @Override
    public final int hashCode() {
        return this.contentId.hashCode();
    }

    @Override
    public final String toString() {
        return "Live(contentId=" + this.contentId + ")";
    }
}
