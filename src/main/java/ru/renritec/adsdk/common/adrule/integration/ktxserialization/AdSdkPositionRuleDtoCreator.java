/*
 * Rebuilds a position rule from a parcel as three nullable ints, each stored as a presence flag
 * followed by the value only when present.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an AdSdkPositionRuleDto in the order its writeToParcel wrote it. */
public final class AdSdkPositionRuleDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A flag of 0 means null and no value follows; any other flag means the next int is the
        // value, so ints 1,5,0,1,3 give 5, null, 3.
        Integer startPosition = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer repeatInterval = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer cache = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkPositionRuleDto(startPosition, repeatInterval, cache);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkPositionRuleDto[i];
    }
}
