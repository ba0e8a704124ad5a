/*
 * Rebuilds an AdSdkVideoAdvertDto from a Parcel in a fixed order: a nullable Integer, two nullable
 * Booleans, another nullable Integer, then an optional list of ad breaks, each decoded by
 * AdSdkAdBreakDto.CREATOR.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class VideoAdvertDtoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList;
        Integer numValueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        // Booleans are stored as ints after their null flag: flag 1 then 0 gives false, flag 1
        // then 5 gives true, and flag 0 gives null.
        Boolean boolValueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        Boolean boolValueOf2 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        Integer numValueOf2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        if (parcel.readInt() == 0) {
            arrayList = null;
        } else {
            // Each of the i ad breaks is read in turn from the same parcel, so their data must
            // follow the count directly.
            int i = parcel.readInt();
            arrayList = new ArrayList(i);
            for (int i2 = 0; i2 != i; i2++) {
                arrayList.add(AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.CREATOR.createFromParcel(parcel));
            }
        }
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto(numValueOf, boolValueOf, boolValueOf2, numValueOf2, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto[i];
    }
}
