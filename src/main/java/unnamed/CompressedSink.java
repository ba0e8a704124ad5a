/*
 * Holds an okio Buffer, and for any kind other than 1 also a raw Deflater that writes compressed
 * bytes into that buffer through a DeflaterSink. Kind 1 creates only the buffer and leaves output
 * and deflater empty. For kind 0, close closes the DeflaterSink. For other kinds it closes output
 * as an InflaterSource when one has been set, then clears output and deflater.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import okio.Buffer;
import okio.DeflaterSink;
import okio.InflaterSource;

public final class CompressedSink implements Closeable {
    public final byte kind;
    public final boolean nowrap;
    public Closeable output;
    public final Buffer buffer;
    public Object deflater;

    public CompressedSink(byte kind, boolean nowrap) {
        this.kind = kind;

        switch (kind) {
            case 1:
                this.nowrap = nowrap;
                this.buffer = new Buffer();
                return;
            default: {
                Buffer buffer = new Buffer();
                this.nowrap = nowrap;
                this.buffer = buffer;
                // The true flag selects raw deflate with no zlib header or checksum, and -1 is the
                // library's default compression level.
                Deflater deflater = new Deflater(-1, true);
                this.deflater = deflater;
                this.output = new DeflaterSink(buffer, deflater);
                return;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
            case 0:
                ((DeflaterSink) this.output).close();
                return;
            default: {
                InflaterSource handle = (InflaterSource) this.output;
                if (handle != null)
                    handle.close();
                this.output = null;
                deflater = null;
                return;
            }
        }
    }
}
