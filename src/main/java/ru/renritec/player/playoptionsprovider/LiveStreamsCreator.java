/*
 * Rebuilds PlayOptions.Video.LiveStreams from a Parcel: a count, then that many LiveStreamInfo
 * entries, each decoded by its own CREATOR.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class LiveStreamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The element count comes before the entries; a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // Reads exactly readInt entries in order, e.g. a count of 3 decodes three LiveStreamInfo
        // blocks.
        for (int i = 0; i != readInt; i++) {
            arrayList.add(PlayOptions.Video.LiveStreamInfo.CREATOR.createFromParcel(parcel));
        }
        return new PlayOptions.Video.LiveStreams(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.LiveStreams[i];
    }
}
