/*
 * Callback run for each extra field of a zip entry record read from $central, given the header id
 * and data size; it writes its results into shared ref cells. Id 1 supplies zip64 values for size,
 * compressed size and offset. Id 10 carries NTFS times, which a nested NtfsExtraFieldParser reads.
 * Other ids are not read here.
 */
package unnamed;

import kotlin.Unit;

public final class ZipExtraFieldParser implements SuspendFunction2 {
    public final kotlin.jvm.internal.Ref.BooleanRef $zip64Found;
    public final long $blockEnd;
    public final FloatRef2 $size;
    public final SourceReader $central;
    public final FloatRef2 $compressedSize;
    public final FloatRef2 $offset;
    public final kotlin.jvm.internal.Ref.ObjectRef $ntfsMtime;
    public final kotlin.jvm.internal.Ref.ObjectRef $ntfsAtime;
    public final kotlin.jvm.internal.Ref.ObjectRef $ntfsCtime;

    public ZipExtraFieldParser(kotlin.jvm.internal.Ref.BooleanRef zip64Found, long j, FloatRef2 size, SourceReader sourceReader, FloatRef2 compressedSize, FloatRef2 offset, kotlin.jvm.internal.Ref.ObjectRef ntfsMtime, kotlin.jvm.internal.Ref.ObjectRef ntfsAtime, kotlin.jvm.internal.Ref.ObjectRef ntfsCtime) {
        this.$zip64Found = zip64Found;
        this.$blockEnd = j;
        this.$size = size;
        this.$central = sourceReader;
        this.$compressedSize = compressedSize;
        this.$offset = offset;
        this.$ntfsMtime = ntfsMtime;
        this.$ntfsAtime = ntfsAtime;
        this.$ntfsCtime = ntfsCtime;
    }

    @Override
    public final Object invoke(Object headerId, Object dataSize) {
        int intValue = ((Integer) headerId).intValue();
        long longValue = ((Long) dataSize).longValue();
        SourceReader sourceReader = this.$central;
        if (intValue != 1) {
            if (intValue == 10) {
                if (longValue < 4L) {
                    Preconditions.throwIOException("bad zip: NTFS extra too short");
                    return null;
                }
                // Skips the 4 leading bytes, then parses nested fields in the rest; a data size of
                // 36 leaves 32 bytes for them.
                sourceReader.s(4L);
                AppUtils4.readExtraFields(sourceReader, (int) (longValue - 4L), new NtfsExtraFieldParser(this.$ntfsMtime, sourceReader, this.$ntfsAtime, this.$ntfsCtime));
            }
        } else {
            kotlin.jvm.internal.Ref.BooleanRef zip64Found = this.$zip64Found;
            // $zip64Found is shared across calls for the entry, so a second zip64 field is
            // rejected.
            if (zip64Found.element) {
                Preconditions.throwIOException("bad zip: zip64 extra repeated");
                return null;
            }
            zip64Found.element = true;
            if (longValue < this.$blockEnd) {
                Preconditions.throwIOException("bad zip: zip64 extra too short");
                return null;
            }
            // 0xFFFFFFFF in the regular header means the value is stored here as a 64-bit field.
            FloatRef2 size = this.$size;
            // Values are read in the fixed order size, compressed size, offset, and only for
            // fields that hold the sentinel. If only the compressed size is 0xFFFFFFFF, one value
            // is read and it goes to the compressed size.
            long sizeValue = size.element;
            size.element = sizeValue == 4294967295L ? sourceReader.h() : sizeValue;
            FloatRef2 compressedSize = this.$compressedSize;
            long compressedSizeValue = compressedSize.element;
            compressedSize.element = compressedSizeValue == 4294967295L ? sourceReader.h() : compressedSizeValue;
            FloatRef2 offset = this.$offset;
            long offsetValue = offset.element;
            offset.element = offsetValue == 4294967295L ? sourceReader.h() : offsetValue;
        }
        return Unit.INSTANCE;
    }
}
