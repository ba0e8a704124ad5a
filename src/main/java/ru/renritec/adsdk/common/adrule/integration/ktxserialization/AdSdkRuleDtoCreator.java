/*
 * Rebuilds an AdSdkRuleDto from a Parcel as an optional Integer, an optional single block and an
 * optional block list, in that order. Each of the three is guarded by a leading presence int.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdSdkRuleDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The Integer takes two ints: a flag, and then the value only when the flag is nonzero.
        Integer valueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto createFromParcel = (AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto) (parcel.readInt() == 0 ? null : AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.CREATOR.createFromParcel(parcel));
        ArrayList list = null;
        // Elements of this list are decoded with the same block CREATOR as the single block read
        // just above.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            list = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                list.add(AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.CREATOR.createFromParcel(parcel));
            }
        }
        return new AdSdkAdRuleDto.AdSdkRuleDto(valueOf, createFromParcel, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto.AdSdkRuleDto[i];
    }
}
