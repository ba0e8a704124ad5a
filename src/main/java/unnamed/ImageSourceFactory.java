/*
 * Resolves a media item's artwork into a ListenableFuture, with implementations supplying how
 * bytes and URIs are turned into futures.
 */
package unnamed;

import android.net.Uri;

public interface ImageSourceFactory {

    com.google.common.util.concurrent.ListenableFuture fromBytes(byte[] bytes);

    com.google.common.util.concurrent.ListenableFuture fromUri(Uri uri);

    public default com.google.common.util.concurrent.ListenableFuture resolveSource(androidx.media3.common.MediaMetadata metadata) {
        byte[] bytes;
        Uri uri;

        bytes = metadata.artworkData;
        // Embedded artworkData wins over artworkUri. When metadata has neither, the method returns
        // null rather than a future.
        if (bytes != null) {
            return fromBytes(bytes);
        }

        uri = metadata.artworkUri;
        if (uri != null) {
            return fromUri(uri);
        }

        return null;
    }
}
