/*
 * Rebuilds an AdSdkConfigDto from a Parcel whose only content is an optional list of features,
 * each decoded by the Feature CREATOR.
 */
package ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdSdkConfigDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        // A zero flag yields a null list; otherwise a count follows, and a count of 0 gives an
        // empty list rather than null.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            list = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                list.add(AdSdkConfigDto.Feature.CREATOR.createFromParcel(parcel));
            }
        }
        return new AdSdkConfigDto(list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkConfigDto[i];
    }
}
