/*
 * Rebuilds an AdSdkTemplateDto from a Parcel as an optional Integer followed by a string.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSdkTemplateDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The flag int is read first. When it is zero, no value int follows, so the next read is
        // the string.
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkTemplateDto((parcel.readInt() == 0) ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkTemplateDto[i];
    }
}
