/*
 * Parcelable creator that rebuilds RenritecContentMetadata field by field, with nullable numbers
 * stored as a presence int followed by the value.
 */
package ru.renritec.player.plugin.renritec.video;

import android.os.Parcel;
import android.os.Parcelable;

public final class RenritecContentMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fails fast with NullPointerException when the parcel is null.
        parcel.getClass();
        String name = parcel.readString();
        boolean firstFlag = parcel.readInt() != 0;
        boolean secondFlag = parcel.readInt() != 0;
        String firstText = parcel.readString();
        String secondText = parcel.readString();
        Long firstNumber;
        // A zero presence int means null and no long is read, so the next read still lines up with
        // the next field; a nonzero int such as 1 is followed by the long itself.
        if (parcel.readInt() == 0) {
            firstNumber = null;
        } else {
            firstNumber = Long.valueOf(parcel.readLong());
        }
        Long secondNumber;
        if (parcel.readInt() == 0) {
            secondNumber = null;
        } else {
            secondNumber = Long.valueOf(parcel.readLong());
        }
        String thirdText = parcel.readString();
        Integer optionalInt;
        // Same presence scheme as the longs, but the value that follows is an int.
        if (parcel.readInt() == 0) {
            optionalInt = null;
        } else {
            optionalInt = Integer.valueOf(parcel.readInt());
        }
        // Like the other flags, any nonzero int becomes true.
        boolean lastFlag = parcel.readInt() != 0;
        return new RenritecContent.RenritecContentMetadata(name, firstFlag, secondFlag, firstText, secondText, firstNumber, secondNumber, thirdText, optionalInt, lastFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RenritecContent.RenritecContentMetadata[size];
    }
}
