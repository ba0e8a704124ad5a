/*
 * Binds a FrameLayout root and three children, a plain View and two TextViews, into final public
 * fields for direct access. bind looks each child up by R.id in a fixed order and throws, naming
 * the first absent id, before any object is built. Otherwise it casts the root and calls the
 * constructor.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class LiveDialogDescriptionLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as View, so the lookup in bind accepts any view class that carries this id.
     */
    @NonNull
    public final View ldDivider;

    @NonNull
    public final TextView ldLiveInfo;

    @NonNull
    public final TextView ldTextDescription;

    public LiveDialogDescriptionLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull View ldDivider, @NonNull TextView ldLiveInfo,
            @NonNull TextView ldTextDescription) {
        this.rootView = rootView;
        this.ldDivider = ldDivider;
        this.ldLiveInfo = ldLiveInfo;
        this.ldTextDescription = ldTextDescription;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * For example, a root holding ldDivider and ldLiveInfo but not ldTextDescription leaves id at
     * R.id.ldTextDescription, and the exception names that view.
     */
    @NonNull
    public static LiveDialogDescriptionLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with the id last looked up.
        int id;
        missingId: {
            id = R.id.ldDivider;
            View ldDivider = ViewBindings.findChildViewById(rootView, id);
            if (ldDivider == null) {
                break missingId;
            }

            id = R.id.ldLiveInfo;
            TextView ldLiveInfo = ViewBindings.findChildViewById(rootView, id);
            if (ldLiveInfo == null) {
                break missingId;
            }

            id = R.id.ldTextDescription;
            TextView ldTextDescription = ViewBindings.findChildViewById(rootView, id);
            if (ldTextDescription == null) {
                break missingId;
            }

            // The cast happens after all lookups, so a root that is not a FrameLayout throws
            // ClassCastException here.
            return new LiveDialogDescriptionLayoutBinding((FrameLayout) rootView, ldDivider,
                    ldLiveInfo, ldTextDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
