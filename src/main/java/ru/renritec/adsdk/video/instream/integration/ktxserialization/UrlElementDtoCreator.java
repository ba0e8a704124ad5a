/*
 * Reads an AdSdkUrlElementDto from a Parcel as a nullable Integer followed by a String.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlElementDtoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Argument order sets the read order: the flag int and the optional int are consumed
        // before readString, matching how the element was written.
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkUrlElementDto(parcel.readInt() == 0
                ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkUrlElementDto[i];
    }
}
