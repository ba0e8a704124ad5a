/*
 * Binds three named children of a FrameLayout root, plus the root itself, so callers can use them
 * as fields. bind tries each id in order, stops at the first missing one and throws an error
 * naming it. Otherwise it passes the root twice to the private constructor.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class SelectTuneContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout stcMenuContainer;
    @NonNull
    public final LinearLayout stcOptionsContainer;
    @NonNull
    private final FrameLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root for both. There is no lookup for
     * stcRoot: it is the root itself, which findChildViewById never searches.
     */
    @NonNull
    public final FrameLayout stcRoot;
    @NonNull
    public final TextView stcTitle;

    private SelectTuneContainerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout stcMenuContainer, @NonNull LinearLayout stcOptionsContainer, @NonNull FrameLayout stcRoot, @NonNull TextView stcTitle) {
        this.rootView = rootView;
        this.stcMenuContainer = stcMenuContainer;
        this.stcOptionsContainer = stcOptionsContainer;
        this.stcRoot = stcRoot;
        this.stcTitle = stcTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelectTuneContainerBinding bind(@NonNull View rootView) {
        int id = R.id.stcMenuContainer;
        ConstraintLayout stcMenuContainer = ViewBindings.findChildViewById(rootView, id);
        if (stcMenuContainer != null) {
            id = R.id.stcOptionsContainer;
            LinearLayout stcOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (stcOptionsContainer != null) {
                // The cast sits between the lookups, so a root that is not a FrameLayout fails
                // here with ClassCastException. That happens only after stcMenuContainer and
                // stcOptionsContainer are found, and before stcTitle is tried.
                FrameLayout frameLayout = (FrameLayout) rootView;
                id = R.id.stcTitle;
                TextView stcTitle = ViewBindings.findChildViewById(rootView, id);
                if (stcTitle != null) {
                    return new SelectTuneContainerBinding(frameLayout, stcMenuContainer, stcOptionsContainer, frameLayout, stcTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
