/*
 * Rebuilds an AdSdkStatDto from three consecutive Parcel strings and supplies typed arrays of it
 * to the Parcelable framework.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSdkStatDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AdSdkAdRuleDto.AdSdkStatDto(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto.AdSdkStatDto[i];
    }
}
