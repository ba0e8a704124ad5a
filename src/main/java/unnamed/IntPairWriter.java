package unnamed;

import android.os.Parcel;

/**
 * CodeUtils.writeIntPair alone, for Parcelable writers that need only it (CodeUtils itself needs
 * many classes that are not in the build).
 */
public final class IntPairWriter {
    private IntPairWriter() {
    }

    /**
     * Writes i first and then num, so a reader must take them in that order. A null num throws on
     * unboxing before the second write.
     */
    public static void writeIntPair(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num.intValue());
    }
}
