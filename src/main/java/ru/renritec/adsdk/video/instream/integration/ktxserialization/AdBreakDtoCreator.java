/*
 * Rebuilds an AdSdkAdBreakDto from a Parcel by reading its eight constructor values in a fixed
 * order, which must match the order they were written in. Each nullable value is preceded by an
 * int flag, where 0 means null and no value follows. The two lists also carry a length, and nested
 * repeat and URL objects are decoded by their own CREATOR at the current parcel position.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdBreakDtoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList;
        String string = parcel.readString();
        // Two separate reads: first the flag, then the value only when the flag is non-zero, so a
        // 0 flag takes just one int slot.
        Integer numValueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer numValueOf2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ArrayList arrayList2 = null;
        if (parcel.readInt() == 0) {
            arrayList = null;
        } else {
            // Length prefix: a length of 3 reads three more ints, and a length of 0 gives an empty
            // list rather than null.
            int i = parcel.readInt();
            arrayList = new ArrayList(i);
            for (int i2 = 0; i2 != i; i2++) {
                arrayList.add(Integer.valueOf(parcel.readInt()));
            }
        }
        AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkRepeatDto adSdkRepeatDtoCreateFromParcel = (AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkRepeatDto) (parcel.readInt() == 0 ? null : AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkRepeatDto.CREATOR.createFromParcel(parcel));
        Float fValueOf = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        Float fValueOf2 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        // When this flag is 0 the URL element list stays null from its earlier assignment.
        if (parcel.readInt() != 0) {
            int i3 = parcel.readInt();
            arrayList2 = new ArrayList(i3);
            for (int i4 = 0; i4 != i3; i4++) {
                arrayList2.add(AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkUrlElementDto.CREATOR.createFromParcel(parcel));
            }
        }
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto(string, numValueOf, numValueOf2, arrayList, adSdkRepeatDtoCreateFromParcel, fValueOf, fValueOf2, arrayList2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto[i];
    }
}
