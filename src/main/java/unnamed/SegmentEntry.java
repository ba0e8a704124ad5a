/*
 * Segment record built entirely by SegmentBase, plus a reader of big-endian ints.
 */
package unnamed;

public final class SegmentEntry extends SegmentBase {
    public static int readBigEndianInt(int i, byte[] bArr) {
        // bArr[i] is the top byte, so bytes 01 02 03 04 give 0x01020304.
        return (bArr[i + 3] & 255) | ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8);
    }

    public SegmentEntry(LongTransform longTransform, SegmentOptions segmentOptions, long j, long j2, long j3, long j4, long j5, int i) {
        super(longTransform, segmentOptions, j, j2, j3, j4, j5, i);
    }
}
