/*
 * Mutable holder of link preview fields. The no-argument constructor leaves uri null and every
 * other field at its default.
 */
package unnamed;

import android.net.Uri;

public final class LinkPreviewData {

    public Uri uri;

    public String title;

    public String description;

    public int size;

    public int width;

    public String height;

    public String imageUrl;

    public LinkPreviewData(Uri uri) {
        this.uri = uri;
    }

    public LinkPreviewData() {
    }
}
