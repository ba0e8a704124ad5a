/*
 * Rebuilds PlayOptions.Video.Tv objects from a Parcel and allocates typed arrays of them.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

public final class TvCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // A single string is all that is read for a Tv.
        return new PlayOptions.Video.Tv(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.Tv[i];
    }
}
