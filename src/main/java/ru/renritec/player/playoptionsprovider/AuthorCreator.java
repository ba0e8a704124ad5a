/*
 * Rebuilds PlayOptions.Video.Author objects from an Android Parcel and allocates typed arrays of
 * them.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Reads one int and then three strings; this order must mirror the order in which the
        // Parcel was written.
        return new PlayOptions.Video.Author(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Video.Author[i];
    }
}
