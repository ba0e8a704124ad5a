/*
 * Adapts a MediaStreamSource to Android's MediaDataSource and reports the size as unknown. The
 * field position mirrors where the underlying stream is. A read at that position is served
 * directly, and a read elsewhere is served only after a seek. Any read error or end of stream sets
 * position to -1.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamMediaDataSource extends MediaDataSource {
    public final MediaStreamSource source;
    public long position;

    public final long getSize() {
        return -1L;
    }

    public final void close() { }

    public final int readAt(long position, byte[] buffer, int offset, int length) {

        InputStream stream = this.source.inputStream;
        if (length == 0) return 0;
        try {

            if (position < 0L) { return -1; }
            else {

                label: {

                    long current = this.position;
                    if (current != position) {

                        // A seek happens when the stream is in the error state (-1) or the target
                        // lies before current plus the bytes still available. For example, at
                        // current 100 with 50 available, targets below 150 are seeked to, and 150
                        // or beyond returns -1.
                        if (current < 0L || position < current + (long)stream.available()) {

                            this.source.seek(position);
                            this.position = position;
                            break label;
                        }

                        return -1;
                    }
                }

                // Reads are capped at stream.available(), so fewer than length bytes may come
                // back.
                int bytesRead = this.source.read(buffer, offset,
                        length > stream.available() ? stream.available() : length);

                if (bytesRead >= 0) {

                    this.position = this.position + (long)bytesRead;
                    return bytesRead;
                }
                else {

                    this.position = -1L;
                    return -1;
                }
            }
        }
        catch (IOException ignored) {

            this.position = -1L;
            return -1;
        }
    }

    public InputStreamMediaDataSource(MediaStreamSource source) {

        this.source = source;
    }
}
