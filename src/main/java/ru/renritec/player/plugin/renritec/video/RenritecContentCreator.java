/*
 * Parcelable creator that rebuilds a RenritecContent from two strings, three int-encoded flags and
 * a nested metadata block read through the metadata creator.
 */
package ru.renritec.player.plugin.renritec.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RenritecContent from a parcel; the reads must follow the exact write order.
 */
public final class RenritecContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Throws NullPointerException on a null parcel before any read.
        parcel.getClass();
        String videoId = parcel.readString();
        String extra = parcel.readString();
        // Any nonzero int reads as true and zero as false, for each of the three flags.
        boolean standalone = parcel.readInt() != 0;
        boolean loadNext = parcel.readInt() != 0;
        boolean flag = parcel.readInt() != 0;
        RenritecContent.RenritecContentMetadata metadata = RenritecContent.RenritecContentMetadata.CREATOR.createFromParcel(parcel);
        return new RenritecContent(videoId, extra, standalone, loadNext, flag, metadata);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RenritecContent[size];
    }
}
