/*
 * Rebuilds PlayOptions.Stub from a Parcel, reading its fields in one fixed order. Optional values
 * are preceded by an int flag, and the language list is decoded element by element with
 * OptionsLanguage's CREATOR. newArray supplies typed arrays.
 */
package ru.renritec.player.playoptionsprovider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StubCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        int i = 1;
        // A leading int of 0 means the Long is absent; any other value means a long follows.
        Long valueOf = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        String readString3 = parcel.readString();
        String readString4 = parcel.readString();
        ArrayList arrayList = null;
        // A flag of 0 leaves the language list null; otherwise a count and that many
        // OptionsLanguage entries follow.
        if (parcel.readInt() == 0) {
            i = 0;
        }
        if (i != 0) {
            int readInt = parcel.readInt();
            ArrayList arrayList2 = new ArrayList(readInt);
            for (int i2 = 0; i2 != readInt; i2++) {
                arrayList2.add(PlayOptions.Stub.OptionsLanguage.CREATOR.createFromParcel(parcel));
            }
            arrayList = arrayList2;
        }
        // Java evaluates arguments left to right, so the trailing reads happen in argument order:
        // a string list, a string, then a flag and, when it is nonzero, an int.
        return new PlayOptions.Stub(valueOf, readString, readString2, readString3, readString4, arrayList, parcel.createStringArrayList(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayOptions.Stub[i];
    }
}
