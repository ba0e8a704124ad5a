/*
 * Parcelable creator that rebuilds CoreBottomSheetBehaviour.SavedState from a Parcel. The
 * one-argument form passes a null class loader, while the ClassLoaderCreator form passes the given
 * loader through. newArray returns a typed SavedState array of the requested size.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new CoreBottomSheetBehaviour.SavedState(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new CoreBottomSheetBehaviour.SavedState[size];
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new CoreBottomSheetBehaviour.SavedState(parcel, classLoader);
    }
}
