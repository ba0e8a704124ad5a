/*
 * Carries three session strings between Android components through a Parcel. writeToParcel and
 * CREATOR must read and write serviceId, sessionData and extraData in the same order, since Parcel
 * fields are positional.
 */
package vigo.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class VigoSessionInfo implements Parcelable {
    public String serviceId;
    public String sessionData;
    public String extraData;

    /**
     * Empty strings, so this form never holds nulls, unlike the int form.
     */
    public VigoSessionInfo() {
        serviceId = "";
        sessionData = "";
        extraData = "";
    }

    // leaves all fields unset
    public VigoSessionInfo(int ignored) {
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.serviceId);
        parcel.writeString(this.sessionData);
        parcel.writeString(this.extraData);
    }

    public static final Creator<VigoSessionInfo> CREATOR = new Creator() {
        @Override
        public VigoSessionInfo createFromParcel(Parcel parcel) {
            // Starts from the empty-string defaults, then overwrites each field in write order.
            VigoSessionInfo info = new VigoSessionInfo();
            info.serviceId =  parcel.readString();
            info.sessionData = parcel.readString();
            info.extraData = parcel.readString();

            return info;
        }

        @Override
        public VigoSessionInfo[] newArray(int i) {
            // Elements are null until filled.
            return new VigoSessionInfo[i];
        }
    };
}
