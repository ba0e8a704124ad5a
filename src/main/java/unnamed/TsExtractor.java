/*
 * Demultiplexes an MPEG transport stream. read fills a 9400-byte (50-packet) buffer, aligns on the
 * 0x47 sync byte, decodes each 188-byte packet header and feeds the payload to the reader
 * registered for that packet's PID, starting with the program association reader on PID 0. Once
 * output has started on an input of known length, read first runs a duration search through
 * TimestampSeeker, then publishes a seek map. read returns 0 to be called again, 1 when the caller
 * must reposition to seekPosition.value, and -1 at end of input. init must come before read, and
 * seek resets the per-stream state.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Extractor {
    public final ByteChunk payloadReaderFactory;
    public final int flags;
    public final MediaItemResolver timestampAdjusterFactory;
    public final Mp4BoxReader tsPacketBuffer;
    public final SparseBooleanArray pidsSeen;
    public final SparseBooleanArray ignoredPids;
    public final List timestampAdjusters;
    public final SparseArray tsPayloadReaders;
    public final SparseIntArray continuityCounters;
    public final TimestampSeeker timestampSeeker;
    public final byte mode;

    public int skippedBytes;
    public boolean seekMapSent;
    public boolean seekPending;
    public FormatSupport output;
    public boolean outputStarted;
    public ChunkedStream seeker;
    public int packetCount;
    public int pcrPid;
    public SegmentListener sdtReader;

    public TsExtractor(int mode, int flags, MediaItemResolver timestampAdjusterFactory, TimestampAdjuster firstTimestampAdjuster, ByteChunk payloadReaderFactory) {
        super();
        this.payloadReaderFactory = payloadReaderFactory;
        this.mode = (byte) mode;
        this.flags = flags;
        this.timestampAdjusterFactory = timestampAdjusterFactory;
        // Modes 1 and 2 get an immutable single-element list; other modes get a mutable list that
        // starts with the same first adjuster.
        if (mode != 1 && mode != 2) {
            List<TimestampAdjuster> list = new ArrayList<>();
            list.add(firstTimestampAdjuster);
            this.timestampAdjusters = list;
        } else {
            this.timestampAdjusters = Collections.singletonList(firstTimestampAdjuster);
        }
        this.tsPacketBuffer = new Mp4BoxReader((int)0, new byte[9400]);
        this.pidsSeen = new SparseBooleanArray();
        this.ignoredPids = new SparseBooleanArray();
        this.tsPayloadReaders = new SparseArray();
        this.continuityCounters = new SparseIntArray();
        this.timestampSeeker = new TimestampSeeker();
        // The placeholder output stays in place until init supplies the real one.
        this.output = FormatSupport.PLACEHOLDER;
        // A pcrPid of -1, or any value up to 0, tells read that no PCR PID is known yet.
        this.pcrPid = -1;

        this.pidsSeen.clear();
        this.tsPayloadReaders.clear();
        SparseArray initialReaders = new SparseArray();
        int count = initialReaders.size();
        for (int i = 0; i < count; i++) {
            this.tsPayloadReaders.put(initialReaders.keyAt(i), (SegmentListener) initialReaders.valueAt(i));
        }
        byte[] buf = new byte[4];
        ComponentHolder patHolder = new ComponentHolder();
        patHolder.secondary = this;
        patHolder.primary = new BitBuffer(4, buf);
        // Program association table reader on PID 0
        this.tsPayloadReaders.put(0, new wic(patHolder));
        this.sdtReader = null;
    }

    @Override
    public final int read(ExtractorInput input, SeekPositionHolder seekPosition) throws IOException {
        // A length of -1 means unknown; such input skips the duration search and never sets
        // seekPending.
        long inputLength = input.getLength();
        boolean isTsSource = this.mode == 2;
        if (this.outputStarted) {
            TimestampSeeker timestampSeeker = this.timestampSeeker;
            // The duration search runs only once output has started, on input of known length,
            // outside mode 2, and while the seeker reports it is not done. Each call does one step
            // and returns.
            if (inputLength != -1 && !isTsSource && !timestampSeeker.seekDone) {
                int pcrPid = this.pcrPid;
                TimestampAdjuster pcrTimestampAdjuster = timestampSeeker.timestampAdjuster;
                Mp4BoxReader tsPacketBuffer = timestampSeeker.tsPacketBuffer;

                // Until a PCR PID is known, input goes straight to the seeker's own processing.
                if (pcrPid <= 0) {
                    timestampSeeker.processInput(input);
                    return 0;
                } else if (!timestampSeeker.firstPassDone) {
                    long length = input.getLength();
                    // choose last portion of file
                    int bytesToSearch = (int) Math.min(112800L, length);
                    long startPos = length - bytesToSearch;
                    if (input.getPosition() != startPos) {
                        seekPosition.value = startPos;
                        return 1;
                    } else {
                        tsPacketBuffer.reserve(bytesToSearch);
                        input.resetPeekPosition();
                        input.peekFully(tsPacketBuffer.data, 0, bytesToSearch);
                        int searchStartOffset = tsPacketBuffer.position;
                        int searchLimitOffset = tsPacketBuffer.limit;
                        // -9223372036854775807 is used throughout as the sentinel for no timestamp
                        // found.
                        long firstPcrPositionUs = -9223372036854775807L;
                        int i = searchLimitOffset - 188;
                        label124:
                        while (i >= searchStartOffset) {
                            byte[] data = tsPacketBuffer.data;
                            int syncBytePos = -4;
                            int headerPosition = 0;
                            while (true) {
                                if (syncBytePos > 4) {
                                    i--;
                                    continue label124;
                                }
                                int position = i + (syncBytePos * 188);
                                if (position >= searchStartOffset && position < searchLimitOffset && data[position] == 71) {
                                    ++headerPosition;
                                    if (headerPosition == 5) {
                                        long pcrValue = ResourceUtils.readPcr(tsPacketBuffer, i, pcrPid);
                                        if (pcrValue != -9223372036854775807L) {
                                            firstPcrPositionUs = pcrValue;
                                            break label124;
                                        }
                                        ++syncBytePos;
                                        continue;
                                    }
                                }
                                headerPosition = 0;
                                ++syncBytePos;
                            }
                        }
                        // The tail result is stored even when nothing was found. The next call
                        // then takes the branch for an unset firstTimestamp and only processes
                        // input.
                        timestampSeeker.firstTimestamp = firstPcrPositionUs;
                        timestampSeeker.firstPassDone = true;
                        return 0;
                    }
                } else if (timestampSeeker.firstTimestamp == -9223372036854775807L) {
                        timestampSeeker.processInput(input);
                        return 0;
                } else {
                    if (!timestampSeeker.secondPassDone) {
                        // The head pass reads from position 0 and takes the PCR from the first
                        // sync byte that yields one, scanning forward byte by byte.
                        int bytesToSearch = (int) Math.min(112800L, input.getLength());
                        if (input.getPosition() != 0L) {
                            seekPosition.value = 0L;
                            return 1;
                        } else {
                            tsPacketBuffer.reserve(bytesToSearch);
                            input.resetPeekPosition();
                            input.peekFully(tsPacketBuffer.data, 0, bytesToSearch);
                            int searchStartOffset = tsPacketBuffer.position;
                            int searchLimitOffset = tsPacketBuffer.limit;
                            long lastPcrPositionUs = -9223372036854775807L;

                            for (int headerPosition = searchStartOffset; headerPosition < searchLimitOffset; ++headerPosition) {
                                if (tsPacketBuffer.data[headerPosition] == 71) {
                                    long pcrValue = ResourceUtils.readPcr(tsPacketBuffer, headerPosition, pcrPid);
                                    if (pcrValue != -9223372036854775807L) {
                                        lastPcrPositionUs = pcrValue;
                                        break;
                                    }
                                }
                            }

                            timestampSeeker.lastTimestamp = lastPcrPositionUs;
                            timestampSeeker.secondPassDone = true;
                        }
                    } else if (timestampSeeker.lastTimestamp == -9223372036854775807L) {
                        timestampSeeker.processInput(input);
                    } else {
                        // Both stored timestamps go through the PCR adjuster, and their difference
                        // becomes timestampOffset, which the seek-map step below treats as the
                        // duration.
                        long offsetFinalPcrTimeUs = pcrTimestampAdjuster.b(timestampSeeker.lastTimestamp);
                        long firstPcrPositionUs = pcrTimestampAdjuster.c(timestampSeeker.firstTimestamp);
                        long durationUs = firstPcrPositionUs - offsetFinalPcrTimeUs;
                        timestampSeeker.timestampOffset = durationUs;
                        timestampSeeker.processInput(input);
                    }
                    return 0;
                }
            } else {
                // The seek map is sent only once. A known duration gives a seeker that works in
                // 188-byte packet steps over the whole input; an unset duration gives an
                // unseekable map.
                if (!this.seekMapSent) {
                    this.seekMapSent = true;
                    long durationUs = timestampSeeker.timestampOffset;
                    if (durationUs != -9223372036854775807L) {
                        TimestampAdjuster pcrTimestampAdjuster = timestampSeeker.timestampAdjuster;
                        int s = this.pcrPid;
                        HelperTextPreviewProvider actualExtractor = new HelperTextPreviewProvider((byte)13, false);
                        TimestampSeekMap seekMap = new TimestampSeekMap(s, pcrTimestampAdjuster);
                        this.seeker = new ChunkedStream(
                                actualExtractor,
                                seekMap,
                                durationUs,
                                durationUs + 1L,
                                0L,
                                inputLength,
                                188L,
                                940
                        );
                        this.output.setSeekMap(this.seeker.seekMap);
                    } else {
                        this.output.setSeekMap(new UnseekableSeekMap(durationUs));
                    }
                }
                // seekPending is set when output starts while a packet is being fed. Reading then
                // restarts from position 0 after the stream state is reset, and 1 is returned if
                // the input is not already there.
                if (this.seekPending) {
                    this.seekPending = false;
                    this.seek(0, 0);
                    if (input.getPosition() != 0) {
                        seekPosition.value = 0L;
                        return 1;
                    }
                }
                TsSeeker seeker = this.seeker;
                // While the seeker has a timeline, reading is handed to it instead of to packet
                // parsing.
                if (seeker != null && seeker.timeline != null) {
                    return seeker.read(input, seekPosition);
                }
            }
        }
        Mp4BoxReader buffer = this.tsPacketBuffer;
        byte[] data = buffer.data;
        // Compaction: when fewer than 188 bytes of space remain after position, the unread bytes
        // move to the front. For example, position 9300 with limit 9400 moves 100 bytes to offsets
        // 0-99.
        if (9400 - buffer.position < 188) {
            int bytesLeft = buffer.bytesAvailable();
            if (bytesLeft > 0) {
                System.arraycopy(data, buffer.position, data, 0, bytesLeft);
            }
            buffer.reset(bytesLeft, data);
        }
        // Input is read until at least one whole packet is buffered; a single read may return
        // fewer bytes than asked.
        while (buffer.bytesAvailable() < 188) {
            int oldLimit = buffer.limit;
            int bytesRead = input.read(data, oldLimit, 9400 - oldLimit);
            // At end of input, each PES reader that passes the state checks is given a final empty
            // chunk with flag 1, and mode 2 applies further checks before doing so. The call then
            // returns -1.
            if (bytesRead == -1) {
                for (int i = 0; i < this.tsPayloadReaders.size(); i++) {
                    SegmentListener payloadReader = (SegmentListener) this.tsPayloadReaders.valueAt(i);
                    if (payloadReader instanceof PesReader) {
                        PesReader pesReader = (PesReader) payloadReader;
                        boolean z = !isTsSource || pesReader.e();
                        if (pesReader.c == 3 && pesReader.j == -1) {
                            if (!isTsSource || !(pesReader.a instanceof up5)) {
                                if (z) {
                                    pesReader.onChunk(1, new Mp4BoxReader());
                                }
                            }
                        }
                    }
                }
                return -1;
            }
            buffer.setLimit(oldLimit + bytesRead);
        }
        // Find sync byte.
        int searchOutputPosition = buffer.position;
        int searchOutputLimit = buffer.limit;
        byte[] search = buffer.data;
        int syncBytePosition;
        // If no sync byte is found, syncBytePosition ends at the limit, so all buffered bytes are
        // passed over.
        for (syncBytePosition = searchOutputPosition; syncBytePosition < searchOutputLimit; ++syncBytePosition) {
            if (search[syncBytePosition] == 71) {
                break;
            }
        }
        buffer.setPosition(syncBytePosition);
        int endOfPacketPosition = syncBytePosition + 188;
        // Skipped bytes add up only while no complete packet follows the sync position. In mode 2,
        // more than 376 bytes (two packets) without sync is treated as a malformed stream.
        if (endOfPacketPosition > searchOutputLimit) {
            this.skippedBytes += syncBytePosition - searchOutputPosition;
            if (isTsSource && this.skippedBytes > 376) {
                throw ParserException.createForMalformedContainer("Cannot find sync byte. Most likely not a Transport Stream.", null);
            }
        } else {
            this.skippedBytes = 0;
        }
        int endOfPacketLimit = buffer.limit;
        if (endOfPacketPosition > endOfPacketLimit) {
            // Not enough bytes for a full packet after the sync byte; the next call reads more.
            return 0;
        } else {
            // Read the packet header.
            int tsPacketHeader = buffer.readHeader();
            // In the 32-bit header, 0x800000 is the transport error indicator, 0x400000 payload
            // unit start, 0x20 adaptation field, 0x10 payload present, bits 8-20 the PID, and the
            // low 4 bits the continuity counter. For example, 0x47400011 gives PID 0, unit start
            // set, a payload and counter 1.
            if ((tsPacketHeader & 8388608) != 0) {
                buffer.setPosition(endOfPacketPosition);
                return 0;
            } else {
                boolean payloadUnitStartIndicator = (tsPacketHeader & 4194304) != 0;
                boolean adaptationFieldExists = (tsPacketHeader & 32) != 0;
                int dataAlignmentFlag = payloadUnitStartIndicator ? 1 : 0;
                int bytesSkipped = tsPacketHeader & 16;
                SegmentListener payloadReader = null;
                // Packets without a payload, or on a PID with no registered reader, are skipped
                // whole.
                if (bytesSkipped != 0) {
                    payloadReader = (SegmentListener) this.tsPayloadReaders.get(tsPacketHeader >> 8 & 8191);
                }
                if (payloadReader == null) {
                    buffer.setPosition(endOfPacketPosition);
                    return 0;
                } else {
                    if (!isTsSource) {
                        int continuityCounter = tsPacketHeader & 15;
                        // The default previous value is counter - 1, so the first packet on a PID
                        // always looks in order.
                        int previousValue = this.continuityCounters.get(tsPacketHeader >> 8 & 8191, continuityCounter - 1);
                        this.continuityCounters.put(tsPacketHeader >> 8 & 8191, continuityCounter);
                        // A repeated counter marks a duplicate packet, which is dropped. A jump,
                        // such as 3 after 1, resets the reader through onFinish, while 15 followed
                        // by 0 wraps and counts as in order.
                        if (previousValue == continuityCounter) {
                            buffer.setPosition(endOfPacketPosition);
                            return 0;
                        }
                        previousValue = (previousValue + 1) & 15;
                        if (continuityCounter != previousValue) {
                            payloadReader.onFinish();
                        }
                    }

                    if (adaptationFieldExists) {
                        // The first adaptation byte is its length and the next holds flags; 0x40
                        // (random access) adds flag 2. The remaining length - 1 bytes are skipped.
                        bytesSkipped = buffer.readUnsignedByte();
                        dataAlignmentFlag |= (buffer.readUnsignedByte() & 64) != 0 ? 2 : 0;
                        buffer.skipBytes(bytesSkipped - 1);
                    }
                    boolean wereFirstTimestampsSet = this.outputStarted;
                    // Payload from ignored PIDs is dropped only before output starts and outside
                    // mode 2.
                    if (isTsSource || wereFirstTimestampsSet || !this.ignoredPids.get(tsPacketHeader >> 8 & 8191, false)) {
                        // Feed TS packet data into payload reader
                        buffer.setLimit(endOfPacketPosition);
                        payloadReader.onChunk(dataAlignmentFlag, buffer);
                        buffer.setLimit(endOfPacketLimit);
                    }
                    if (!isTsSource && !wereFirstTimestampsSet && this.outputStarted && inputLength != -1) {
                        this.seekPending = true;
                    }
                    // Position always ends at the packet boundary, whatever the reader consumed.
                    buffer.setPosition(endOfPacketPosition);
                    return 0;
                }
            }
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        byte[] scratch = this.tsPacketBuffer.data;
        ((DataSourceWrapper)input).readFullyOrEnd(scratch, 0, 188 * 5, false);
        // Looks for a start offset below 188 where five bytes spaced 188 apart are all sync bytes.
        // When one is found, the input skips to that offset so reading begins aligned.
        for (int i = 0; i < 188; ++i) {
            boolean isSyncByte = true;
            for (int j = 0; j < 5; ++j) {
                if (scratch[i + (j * 188)] != 71) {
                    isSyncByte = false;
                    break;
                }
            }
            if (isSyncByte) {
                ((DataSourceWrapper) input).skipFullyOrEnd(i, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void init(FormatSupport output) {
        // When bit 0 of flags is clear, the output is wrapped with the timestamp adjuster factory;
        // when it is set, the output is used as given.
        if ((this.flags & 1) == 0) {
            output = new TimestampAdjusterWrapper(output, this.timestampAdjusterFactory);
        }
        this.output = output;
    }

    @Override
    public final void seek(long position, long timeUs) {
        SparseArray tsPayloadReaders = this.tsPayloadReaders;
        List timestampAdjusters = this.timestampAdjusters;
        // Seeking is not supported in mode 2.
        PlayerUtilsKt.assertTrue(this.mode != 2);
        int timestampAdjustersCount = timestampAdjusters.size();
        for (int i = 0; i < timestampAdjustersCount; ++i) {
            TimestampAdjuster timestampAdjuster = (TimestampAdjuster)timestampAdjusters.get(i);
            boolean resetNeeded;
            synchronized (timestampAdjuster) {
                // The value is read while holding the adjuster's lock. If it is the unset
                // sentinel, or the adjuster's other value is set, non-zero and different from
                // timeUs, f is called with timeUs.
                resetNeeded = timestampAdjuster.b == -9223372036854775807L;
            }
            if (!resetNeeded) {
                long lastSampleUs = timestampAdjuster.d();
                resetNeeded = lastSampleUs != -9223372036854775807L && lastSampleUs != 0 && lastSampleUs != timeUs;
            }
            if (resetNeeded) {
                timestampAdjuster.f(timeUs);
            }
        }
        // A seek to time 0 does not move the seeker.
        if (timeUs != 0 && this.seeker != null) {
            TsSeeker seeker = this.seeker;
            seeker.seekTo(timeUs);
        }
        // Buffered bytes are dropped and continuity counters cleared, so the first packet on each
        // PID after the seek is accepted. Every payload reader is then finished.
        this.tsPacketBuffer.reserve(0);
        this.continuityCounters.clear();

        for (int i = 0; i < tsPayloadReaders.size(); ++i) {
            SegmentListener segmentListener = (SegmentListener) tsPayloadReaders.valueAt(i);
            segmentListener.onFinish();
        }
        this.skippedBytes = 0;
    }

    @Override
    public final void release() {
    }
}
