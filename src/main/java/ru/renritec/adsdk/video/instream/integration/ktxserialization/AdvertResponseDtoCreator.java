/*
 * Restores an AdSdkAdvertResponseDto from a Parcel, building it from a single video advert value.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdvertResponseDtoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // A 0 flag int gives a null video advert; otherwise AdSdkVideoAdvertDto.CREATOR reads the
        // nested object from the same parcel position.
        return new AdSdkAdvertResponseDto((AdSdkAdvertResponseDto.AdSdkVideoAdvertDto) (parcel.readInt() == 0 ? null : AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.CREATOR.createFromParcel(parcel)));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdSdkAdvertResponseDto[i];
    }
}
