/*
 * Rebuilds an AdSdkAdRuleDto from a Parcel by reading an optional rule and then an optional stat
 * list, in the fixed order the writer emitted them. Nested rule and stat objects are decoded by
 * their own CREATORs.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdSdkAdRuleDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A zero int marks an absent rule and gives null; any other value means the rule's fields
        // follow.
        AdSdkAdRuleDto.AdSdkRuleDto createFromParcel = (AdSdkAdRuleDto.AdSdkRuleDto) (parcel.readInt() == 0 ? null : AdSdkAdRuleDto.AdSdkRuleDto.CREATOR.createFromParcel(parcel));
        ArrayList list = null;
        // A zero flag gives a null list, not an empty one; otherwise a count follows, then that
        // many stats, so flag 1 with count 0 gives an empty list.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            list = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                list.add(AdSdkAdRuleDto.AdSdkStatDto.CREATOR.createFromParcel(parcel));
            }
        }
        return new AdSdkAdRuleDto(createFromParcel, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto[i];
    }
}
