package ru.renritec.adsdk.video.instream.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRepeatDtoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each field is a presence flag, then the Integer if the flag is non-zero, in the order
        // AdSdkRepeatDto.writeToParcel writes them.
        Integer startSec = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer intervalSec = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer count = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkRepeatDto(startSec, intervalSec, count);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdSdkAdvertResponseDto.AdSdkVideoAdvertDto.AdSdkAdBreakDto.AdSdkRepeatDto[i];
    }
}
