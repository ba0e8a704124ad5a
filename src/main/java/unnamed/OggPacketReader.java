/*
 * Assembles Ogg packets from the pages of a MediaInput into payloadBuffer. When no page is in
 * progress (packetStart below 0), readPacket reads a page header. It then uses readLaceSize to
 * total the next packet's lace values, appends that many bytes, and repeats until a packet ends on
 * a lace below 255. packetStart holds the next lace index in the current page, and segmentOffset
 * holds how many laces the last readLaceSize consumed. pendingPageEnd marks a finished packet so
 * the next call clears the buffer first.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPacketReader {
    public int segmentOffset;
    public boolean pendingPageEnd;
    public final OggPageHeader pageHeader = new OggPageHeader();
    /**
     * 65025 equals 255 × 255, the most payload one page's lace table can describe.
     */
    public final Mp4BoxReader payloadBuffer = new Mp4BoxReader(0, new byte[65025]);
    public int packetStart = -1;

    // Sums lace values from segmentIndex until a lace below 255 ends the packet.
    public final int readLaceSize(int segmentIndex) {
        this.segmentOffset = 0;
        int segmentValue;
        int laceSize = 0;
        do {
            int currentSegment = segmentOffset;
            int nextSegmentIndex = segmentIndex + currentSegment;

            // Stops at the page's last lace even when it was 255; the packet then continues on the
            // next page.
            if (nextSegmentIndex >= pageHeader.pageSegmentCount) break;

            segmentValue = pageHeader.laces[nextSegmentIndex];
            // For laces 255, 255, 10 the total is 520 and segmentOffset ends at 3.
            laceSize += segmentValue;
            segmentOffset = currentSegment + 1;
        } while (segmentValue == 255);

        return laceSize;
    }

    public final boolean readPacket(MediaInput extractorInput) throws IOException {
        if (pendingPageEnd) {
            pendingPageEnd = false;
            payloadBuffer.reset(0);
        }

        while (!pendingPageEnd) {
            int headerPos = packetStart;
            if (headerPos < 0) {
                if (!pageHeader.skipToNextPage(extractorInput, -1L) || !pageHeader.populate(extractorInput, true)) {
                    return false;
                }

                int segmentsToSkip = pageHeader.headerSize;
                // On a continuation page (bit 0 set) with nothing buffered, the tail of a packet
                // whose start was never read is skipped along with the header, and lace reading
                // resumes after it.
                if (((pageHeader.type & 1) == 1) && payloadBuffer.limit == 0) {
                    segmentsToSkip += readLaceSize(0);
                    headerPos = segmentOffset;
                } else {
                    headerPos = 0;
                }
                try {
                    extractorInput.skipFully(segmentsToSkip);
                } catch (EOFException e) {
                    return false;
                }
                packetStart = headerPos;
            }

            int segmentsInPacket = readLaceSize(headerPos);
            // totalSegments is the absolute lace index just past this packet's laces within the
            // page.
            int totalSegments = packetStart + segmentOffset;

            if (segmentsInPacket > 0) {
                payloadBuffer.ensureCapacity(payloadBuffer.limit + segmentsInPacket);
                try {
                    extractorInput.readFully(payloadBuffer.data, payloadBuffer.limit, segmentsInPacket);
                } catch (EOFException e) {
                    return false;
                }
                payloadBuffer.setLimit(payloadBuffer.limit + segmentsInPacket);
                // A last lace of exactly 255 means the packet spills onto the next page, so the
                // loop keeps reading.
                pendingPageEnd = pageHeader.laces[totalSegments - 1] != 255;
            }
            // Setting -1 when the page's laces are used up forces a new page header on the next
            // pass.
            packetStart = (totalSegments == pageHeader.pageSegmentCount) ? -1 : totalSegments;
        }
        return true;
    }
}
