/*
 * Passes bytes through from an upstream source in blocks of blockSize. Before each block except
 * the first, it reads a length byte and a metadata chunk of that length. Trailing zeros are
 * stripped from the chunk, and a non-empty remainder goes to the sink's track output as one
 * sample. open and close are unsupported, while the URI, headers and listeners come from upstream.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class LengthPrefixedDataSource implements MediaDataSource2 {
    public final int blockSize;
    public final byte[] singleByteBuffer;
    public final SampleSink extractorOutput;
    public final MediaDataSource2 upstream;
    /**
     * Bytes left in the current block. It starts at blockSize, so the stream begins with block
     * data rather than a length byte.
     */
    public int bytesRemaining;

    public LengthPrefixedDataSource(MediaDataSource2 mediaDataSource, int blockSize, SampleSink sink) {
        // A zero or negative block size is rejected here. With it, bytesRemaining would never
        // count down to zero as intended.
        PlayerUtilsKt.checkState(blockSize > 0);
        this.upstream = mediaDataSource;
        this.blockSize = blockSize;
        this.extractorOutput = sink;
        this.singleByteBuffer = new byte[1];
        this.bytesRemaining = blockSize;
    }

    @Override
    public final long open(StreamSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void addTransferListener(TransferObserver observer) {
        observer.getClass();
        this.upstream.addTransferListener(observer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int remaining = this.bytesRemaining;
        ByteReader reader = this.upstream;
        if (remaining == 0) {
            // Each block is preceded by a length byte (in 16-byte units) and a metadata chunk of that size.
            byte[] lengthByte = this.singleByteBuffer;
            if (reader.read(lengthByte, 0, 1) == -1) {
                return -1;
            }
            // Unsigned byte times 16: 0x03 gives 48 bytes, 0xFF gives 4080, and 0 means the block
            // has no metadata.
            int metadataLength = (lengthByte[0] & 255) << 4;
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int toRead = metadataLength;
                int position = 0;
                // Loops until the whole chunk is read. Hitting end of stream part-way returns -1
                // with bytesRemaining still 0, so the next call tries a length byte again.
                while (toRead > 0) {
                    int read = reader.read(metadata, position, toRead);
                    if (read == -1) {
                        return -1;
                    }
                    position += read;
                    toRead -= read;
                }
                // Strips zero padding from the end. A chunk of all zeros ends at length 0 and
                // produces no sample.
                while (metadataLength > 0 && metadata[metadataLength - 1] == 0) {
                    metadataLength--;
                }
                if (metadataLength > 0) {
                    Mp4BoxReader mp4BoxReader = new Mp4BoxReader(metadataLength, metadata);
                    SampleSink sink = this.extractorOutput;
                    // Uses firstTimestamp until a sample has been written. After that it uses the
                    // clock's time, but never less than firstTimestamp.
                    long timestamp = !sink.sampleWritten ? sink.firstTimestamp : Math.max(sink.clock.getTimestamp(true), sink.firstTimestamp);
                    int size = mp4BoxReader.bytesLeft();
                    SampleOutput output = sink.trackOutput;
                    output.getClass();
                    output.sampleData(size, mp4BoxReader);
                    output.sampleMetadata(timestamp, 1, size, 0, null);
                    sink.sampleWritten = true;
                }
            }
            // Resets for the next block only after its prefix has been fully consumed.
            this.bytesRemaining = this.blockSize;
        }
        // Capping at bytesRemaining keeps a single read inside one block, so the caller may get
        // fewer bytes than it asked for.
        int read = reader.read(buffer, offset, Math.min(this.bytesRemaining, length));
        if (read != -1) {
            this.bytesRemaining -= read;
        }
        return read;
    }
}
