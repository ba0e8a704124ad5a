/*
 * Rebuilds an AdSdkConfigDto.Feature from a Parcel as a string, an optional Boolean and an
 * optional list of parameters, read in that order.
 */
package ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        // Booleans travel as ints: a presence flag, then a value in which any nonzero int means
        // true. So the pair 1,0 gives false, and a lone 0 gives null.
        Boolean valueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        ArrayList list = null;
        // The parameter list uses the same flag, count and elements layout, with each element
        // decoded by the Parameter CREATOR.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            list = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                list.add(AdSdkConfigDto.Feature.Parameter.CREATOR.createFromParcel(parcel));
            }
        }
        return new AdSdkConfigDto.Feature(readString, valueOf, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSdkConfigDto.Feature[i];
    }
}
