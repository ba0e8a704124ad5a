/*
 * Stream extractor that passes raw input to a PayloadReader as a single track, with sniff deciding
 * whether the input is in this format. init registers one track and an unbounded seek map; each
 * read asks for up to 16384 bytes, starts the reader once through onFirstPacket and hands the
 * bytes on; seek clears that flag and resets the reader, so the next read starts it again. sniff
 * skips leading headers that match a constant and then needs four sync words in a row.
 */
package unnamed;

import java.io.IOException;

public final class SyncWordExtractor implements RouteEntry {

    public final PayloadReader payloadReader = new PayloadReader();
    public final Mp4BoxReader scratch = new Mp4BoxReader(16384);
    public boolean headerWritten;
    
    @Override
    public final int read(dq4 input, ValueHolder8 valueHolder) throws IOException {
        Mp4BoxReader scratch = this.scratch;
        // Returns -1 at end of input and 0 after every chunk; 0x4000 equals the 16384-byte buffer
        // size, so a read never overruns it.
        int bytesRead = input.read(scratch.data, 0, 0x4000);
        if (bytesRead == -1) {
            return -1;
        }
        // Position and limit are reset for each chunk so consume sees only the bytes just read.
        scratch.setPosition(0);
        scratch.setLimit(bytesRead);
        if (!headerWritten) {
            payloadReader.onFirstPacket(4, 0L);
            headerWritten = true;
        }
        payloadReader.consume(scratch);
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        headerWritten = false;
        payloadReader.reset();
    }

    @Override
    public final void init(FormatSupport output) {
        TrackOutputInfo trackOutput = new TrackOutputInfo(0, 1);
        payloadReader.init(output, trackOutput);
        output.endTracks();
        output.seekMap(new UnboundedSeekMap(-9223372036854775807L));
    }

    @Override
    public final void release() {}

    @Override
    public final boolean sniff(dq4 extractorInput) throws IOException {
        Mp4BoxReader scratch = new Mp4BoxReader(10);
        int startPosition = 0;

        // Outer loop: each leading header whose first value matches the constant is skipped, and
        // startPosition grows by its size plus its 10 header bytes, so a size of 100 moves
        // startPosition from 0 to 110.
        while (true) {
            DataSourceWrapper dataSourceWrapper = (DataSourceWrapper) extractorInput;
            dataSourceWrapper.readFullyOrEnd(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readInt() != 4801587) {
                // Peeking restarts at 0 and skips to startPosition, the first byte after every
                // skipped header.
                dataSourceWrapper.peekPosition = 0;
                dataSourceWrapper.skipFullyOrEnd(startPosition, false);

                int validFrameCount = 0;
                int frameSearchPosition = startPosition;

                while (true) {
                    dataSourceWrapper.readFullyOrEnd(scratch.data, 0, 7, false);
                    scratch.setPosition(0);

                    int maybeSync = scratch.readUnsignedShort();
                    // Each miss moves the candidate start one byte further and resets the run of
                    // found frames; after 8192 bytes past startPosition have been tried the search
                    // gives up.
                    if (maybeSync != 44096 && maybeSync != 44097) {
                        dataSourceWrapper.peekPosition = 0;
                        ++frameSearchPosition;
                        if (frameSearchPosition - startPosition < 8192) {
                            dataSourceWrapper.skipFullyOrEnd(frameSearchPosition, false);
                            validFrameCount = 0; // сброс счётчика, начинаем искать ещё раз
                            continue;
                        }
                    } else {
                        // The fourth sync word in a row accepts the stream; the run grows only
                        // while each frame's offset leads straight to another sync word.
                        if (++validFrameCount >= 4) {
                            return true;
                        }
                        int syncOffset = FrameScanner.findSyncOffset(maybeSync, scratch.data);
                        if (syncOffset != -1) {
                            // Seven bytes of this frame have already been read, so only the rest
                            // of the offset is skipped to reach the next candidate.
                            dataSourceWrapper.skipFullyOrEnd(syncOffset - 7, false);
                            continue;
                        }
                    }
                    // Reached when the 8192-byte window is used up or when the frame offset comes
                    // back as -1.
                    return false;
                }
            }
            scratch.skipBytes(3);
            int tagSize = scratch.readSynchSafeInt();
            startPosition += tagSize + 10;
            dataSourceWrapper.skipFullyOrEnd(tagSize, false);
        }
    }
}
