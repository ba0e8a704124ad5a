/*
 * Reconstructs an AdSdkBlockDto from a Parcel in this fixed order: two strings, two optional
 * doubles, an optional position rule, then optional lists of sizes and templates. Each optional
 * value is preceded by an int presence flag. Reading must mirror the writer step for step, or
 * every later field shifts and is misread.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdSdkBlockDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        Double d2 = null;
        // Each nullable double has its own presence flag, so flags 1 then 0 give a value for the
        // first double and null for the second.
        Double valueOf = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
        if (parcel.readInt() != 0) {
            d2 = Double.valueOf(parcel.readDouble());
        }
        // The position rule is present only when its flag is nonzero, and in that case it is
        // decoded by its own CREATOR.
        AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkPositionRuleDto adSdkPositionRuleDto = (AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkPositionRuleDto) (parcel.readInt() == 0 ? null : AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkPositionRuleDto.CREATOR.createFromParcel(parcel));
        ArrayList arrayList = null;
        // The list layout is a flag, then a count, then the elements. The size list precedes the
        // template list, and swapping the two loops would misparse both.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            arrayList = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList.add(AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkSizeDto.CREATOR.createFromParcel(parcel));
            }
        }
        ArrayList list = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            list = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                list.add(AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto.AdSdkTemplateDto.CREATOR.createFromParcel(parcel));
            }
        }
        // The constructor arguments follow the same order in which the values were read.
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto(readString, readString2, valueOf, d2, adSdkPositionRuleDto, arrayList, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkAdRuleDto.AdSdkRuleDto.AdSdkBlockDto[i];
    }
}
