/*
 * Reads an audio stream in 2048-byte chunks and feeds each chunk to an AdtsReader. Before that,
 * sniff probes the start of the input for leading tagged headers followed by a run of sync words.
 * init must run before read, because read dereferences the output that init stores and the
 * reader's tracks are created there. seek clears the started flag and records a new start time,
 * which the next read copies into the reader before consuming. The id3Header array is shared by
 * sniff's header and sync checks and also backs bitBuffer, so both see the same bytes.
 */
package unnamed;

import java.io.IOException;

public final class AdtsExtractor implements RouteEntry {
    /**
     * Receives every chunk read. Its timeUs is overwritten from startTimeUs on the first read
     * after construction or seek.
     */
    public final AdtsReader adtsReader = new AdtsReader(null, 0, "audio/mp4a-latm", true);
    /**
     * Peek offset where sniff first started scanning for sync words. -1 means not yet recorded,
     * and later sniff calls keep the first value.
     */
    public long firstSyncPosition = -1;
    public final BitBuffer bitBuffer;
    public final Mp4BoxReader id3Header;
    public final Mp4BoxReader packetBuffer;
    public FormatSupport output;
    public boolean outputStarted;
    public long startTimeUs;
    public boolean trackOutputSent;

    public AdtsExtractor(int i) {
        // The 2048 capacity matches the read length in read, so one chunk always fits.
        this.packetBuffer = new Mp4BoxReader(2048);
        Mp4BoxReader mp4BoxReader = new Mp4BoxReader(10);
        this.id3Header = mp4BoxReader;
        byte[] bArr = mp4BoxReader.data;
        // The bit reader wraps the 10-byte header array itself, so bits read in sniff come from
        // whatever peekFully or readFullyOrEnd last wrote into it.
        this.bitBuffer = new BitBuffer(bArr.length, bArr);
    }

    @Override // unnamed.RouteEntry
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        int i;
        // Throws NullPointerException if init has not supplied an output yet.
        this.output.getClass();
        extractorInput.getLength();
        Mp4BoxReader mp4BoxReader = this.packetBuffer;
        int i2 = extractorInput.read(mp4BoxReader.data, 0, 2048);
        boolean z = i2 == -1;
        // The seek map is sent once, on the first read, even when that read already hits the end
        // of input.
        if (!this.trackOutputSent) {
            this.output.setSeekMap(new AdtsExtractor2(-9223372036854775807L));
            this.trackOutputSent = true;
        }
        // A -1 from the input marks its end, and the same value is returned to the caller.
        if (z) {
            return -1;
        }
        // Position and limit are set to cover only the bytes just read, before the reader consumes
        // them.
        mp4BoxReader.setPosition(0);
        mp4BoxReader.setLimit(i2);
        // Only the first read after construction or seek copies startTimeUs into the reader. Both
        // branches still return 0.
        if (!this.outputStarted) {
            i = 0;
            this.adtsReader.timeUs = this.startTimeUs;
            this.outputStarted = true;
        } else {
            i = 0;
        }
        this.adtsReader.consume(mp4BoxReader);
        return i;
    }

    @Override // unnamed.RouteEntry
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        // i counts the bytes of leading tagged headers skipped so far. Each pass of the outer loop
        // peeks 10 bytes at the current peek position.
        int i = 0;
        while (true) {
            Mp4BoxReader mp4BoxReader = this.id3Header;
            extractorInput.peekFully(mp4BoxReader.data, 0, 10);
            mp4BoxReader.setPosition(0);
            int iReadId3Marker = mp4BoxReader.readId3Marker();
            // Any marker other than the expected value ends the header run, and scanning for sync
            // words starts at offset i.
            if (iReadId3Marker != 4801587) {
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition(i);
                if (this.firstSyncPosition == -1) {
                    this.firstSyncPosition = i;
                }
                // i2 is the candidate start offset, i3 counts consecutive sync matches and i4
                // totals their lengths.
                int i2 = i;
                int i3 = 0;
                int i4 = 0;
                // The cast requires the input to be a DataSourceWrapper; any other ExtractorInput
                // throws ClassCastException.
                DataSourceWrapper dataSourceWrapper = (DataSourceWrapper) extractorInput;
                do {
                    byte[] bArr = mp4BoxReader.data;
                    dataSourceWrapper.readFullyOrEnd(bArr, 0, 2, false);
                    mp4BoxReader.setPosition(0);
                    // The masked comparison tests the two bytes just read against the sync
                    // pattern. A match adds one frame to the current run.
                    if ((mp4BoxReader.readUnsignedShort() & 65526) == 65520) {
                        i3++;
                        // Success needs at least four consecutive matches and a length total above
                        // 188. At this check i4 holds only the earlier frames' lengths, because
                        // the current frame's length has not been read yet.
                        if (i3 >= 4 && i4 > 188) {
                            return true;
                        }
                        dataSourceWrapper.readFullyOrEnd(mp4BoxReader.data, 0, 4, false);
                        BitBuffer bitBuffer = this.bitBuffer;
                        bitBuffer.setBitPosition(14);
                        // Reads a 13-bit length starting at bit 14 of the four bytes just read.
                        // That length includes the 6 bytes already consumed, so a length of 100
                        // skips 94 more bytes and adds 100 to i4.
                        int bits = bitBuffer.readBits(13);
                        if (bits > 6) {
                            dataSourceWrapper.skipFullyOrEnd(bits - 6, false);
                            i4 += bits;
                            // continue skips the counter reset but still re-checks the 8192-byte
                            // limit in the loop condition.
                            continue;
                        }
                        // A length of 6 or less is handled like a failed match. The candidate
                        // moves one byte forward, the peek restarts from 0 and skips to it, and
                        // the run counters reset.
                        i2++;
                        dataSourceWrapper.peekPosition = 0;
                        dataSourceWrapper.skipFullyOrEnd(i2, false);
                    } else {
                        i2++;
                        dataSourceWrapper.peekPosition = 0;
                        dataSourceWrapper.skipFullyOrEnd(i2, false);
                    }
                    i3 = 0;
                    i4 = 0;
                } while (i2 - i < 8192);
                return false;
            }
            // The marker, three skipped bytes and the four-byte size fill the 10 peeked bytes. The
            // body size is added on top of those 10, so a size of 1000 moves i forward by 1010 and
            // the next pass peeks just past that body.
            mp4BoxReader.skipBytes(3);
            int synchsafeInt = mp4BoxReader.readSynchsafeInt();
            i += synchsafeInt + 10;
            extractorInput.advancePeekPosition(synchsafeInt);
        }
    }

    @Override // unnamed.RouteEntry
    public final void init(FormatSupport formatSupport) {
        this.output = formatSupport;
        // Tracks are created once here, and endTracks then tells the output that no more tracks
        // follow.
        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(0, 1);
        this.adtsReader.createTracks(formatSupport, trackIdGenerator);
        formatSupport.endTracks();
    }

    @Override // unnamed.RouteEntry
    public final void release() {
    }

    @Override // unnamed.RouteEntry
    public final void seek(long j, long j2) {
        // The second argument becomes the start time that the next read copies into the freshly
        // reset reader.
        this.outputStarted = false;
        this.adtsReader.reset();
        this.startTimeUs = j2;
    }
}
