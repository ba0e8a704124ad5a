/*
 * Rebuilds a size rule from a parcel: a flagged nullable width, a width-unit string, a flagged
 * nullable height, then two more strings.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an AdSdkSizeDto in the order its writeToParcel wrote it. */
public final class AdSdkSizeDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Integer width = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String widthUnit = parcel.readString();
        Integer height = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        // Java evaluates arguments left to right, so the first readString fills the fourth
        // argument and the second fills the fifth; swapping them swaps those fields.
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkSizeDto(width, widthUnit, height, parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkSizeDto[i];
    }
}
