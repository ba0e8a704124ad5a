/*
 * Rebuilds PlayOptions.Video.VideoBalancer objects from a Parcel and allocates typed arrays of
 * them.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoBalancerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Reads three strings, passed to the constructor in the order they were written.
        return new PlayOptions.Video.VideoBalancer(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.VideoBalancer[i];
    }
}
