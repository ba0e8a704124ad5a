/*
 * Rebuilds PlayOptions.Video.Segments from a Parcel: an int count, then that many Segment entries,
 * each decoded by Segment's CREATOR.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SegmentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The count must come first; a negative value makes the ArrayList constructor throw
        // IllegalArgumentException.
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // Reads exactly readInt segments in sequence, e.g. a count of 2 consumes two
        // string-and-int pairs.
        for (int i = 0; i != readInt; i++) {
            arrayList.add(PlayOptions.Video.Segment.CREATOR.createFromParcel(parcel));
        }
        return new PlayOptions.Video.Segments(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.Segments[i];
    }
}
