/*
 * Rebuilds PlayOptions.Video.Segment objects from a Parcel and allocates typed arrays of them.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

public final class SegmentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Reads a string and then an int, so the writer must put them in that same order.
        return new PlayOptions.Video.Segment(parcel.readString(), parcel.readInt());
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.Segment[i];
    }
}
