/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast;

public final class MediaTrack {
    private final long id;
    private final String contentId;
    private final String contentType;
    private final String language;

    public MediaTrack(long id, String contentId, String contentType, String language) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.language = language;
    }

    public long getId() { return id; }
    public String getContentId() { return contentId; }
    public String getContentType() { return contentType; }
    public String getLanguage() { return language; }
}
