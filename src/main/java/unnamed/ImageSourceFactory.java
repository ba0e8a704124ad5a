package unnamed;

import android.net.Uri;

public interface ImageSourceFactory {

    com.google.common.util.concurrent.ListenableFuture fromBytes(byte[] bytes);

    com.google.common.util.concurrent.ListenableFuture fromUri(Uri uri);

    /**
     * Bytes win over uri. Returns null when the metadata has neither.
     */
    public default com.google.common.util.concurrent.ListenableFuture resolveSource(MediaMetadata3 metadata) {
        byte[] bytes;
        Uri uri;

        bytes = metadata.bytes;
        if (bytes != null) {
            return fromBytes(bytes);
        }

        uri = metadata.uri;
        if (uri != null) {
            return fromUri(uri);
        }

        return null;
    }
}
