package unnamed;

import android.net.Uri;

public interface ImageSourceFactory {

    Delayed2 fromBytes(byte[] bytes);

    Delayed2 fromUri(Uri uri);

    /**
     * Bytes win over uri. Returns null when the metadata has neither.
     */
    public default Delayed2 resolveSource(MediaMetadata3 metadata) {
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
