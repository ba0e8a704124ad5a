/*
 * Restores PlayOptions.Video.VideoLiveType constants from a Parcel by name and allocates typed
 * arrays of them.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoLiveTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The constant is stored by name; Enum.valueOf throws IllegalArgumentException for an
        // unknown name and NullPointerException for null.
        return PlayOptions.Video.VideoLiveType.valueOf(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.VideoLiveType[i];
    }
}
