/*
 * A Media3 TrackOutput that accepts a track but ignores its format and sample metadata and throws
 * away every sample byte, so an extractor can run without storing anything.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingTrackOutput implements androidx.media3.extractor.TrackOutput {
    public final byte[] sampleBuffer = new byte[4096];

    @Override // unnamed.TrackOutput
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, androidx.media3.extractor.TrackOutput.CryptoData cryptoData) {
    }

    @Override // unnamed.TrackOutput
    public final void sampleData(androidx.media3.common.util.ParsableByteArray data, int length, int offset) {
        data.skipBytes(length);
    }

    @Override // unnamed.TrackOutput
    public final void format(androidx.media3.common.Format format) {
    }

    @Override // unnamed.TrackOutput
    public final int sampleData(androidx.media3.common.DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
        byte[] bArr = this.sampleBuffer;
        // Reads at most 4096 bytes per call into a reused scratch buffer. For a length of 10000,
        // the first call returns up to 4096 and the extractor must call again for the rest.
        int read = input.read(bArr, 0, Math.min(bArr.length, length));
        if (read != -1) {
            return read;
        }
        // At end of input, -1 is returned only when the caller allows it; otherwise EOFException
        // is thrown.
        if (allowEndOfInput) {
            return -1;
        }
        throw new EOFException();
    }
}
