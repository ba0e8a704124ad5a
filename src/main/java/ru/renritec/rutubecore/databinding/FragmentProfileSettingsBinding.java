/*
 * Binds a profile settings screen layout whose root is a ConstraintLayout. bind looks up each
 * required child under the given root by resource ID, and the private constructor keeps the found
 * views in final public fields for direct use. Lookups run in a fixed order, and the first one
 * that finds nothing ends binding with a NullPointerException naming that ID. The root is cast
 * rather than looked up, and it is stored as both rootView and fpsRoot.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentProfileSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the ViewStub as found at bind time; once the stub is inflated, Android removes it from
     * the hierarchy, so this field keeps pointing at the detached stub.
     */
    @NonNull
    public final ViewStub fpsAuthStub;

    @NonNull
    public final ImageButton fpsBack;

    @NonNull
    public final ProgressBar fpsProgressBar;

    /**
     * Typed as plain View, so a view of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View fpsProgressBg;

    @NonNull
    public final RecyclerView fpsRecycler;

    @NonNull
    public final ConstraintLayout fpsRoot;

    @NonNull
    public final TextView fpsTitle;

    @NonNull
    public final ConstraintLayout fpsToolbar;

    private FragmentProfileSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub fpsAuthStub,
            @NonNull ImageButton fpsBack, @NonNull ProgressBar fpsProgressBar, @NonNull View fpsProgressBg,
            @NonNull RecyclerView fpsRecycler, @NonNull ConstraintLayout fpsRoot, @NonNull TextView fpsTitle,
            @NonNull ConstraintLayout fpsToolbar) {
        this.rootView = rootView;
        this.fpsAuthStub = fpsAuthStub;
        this.fpsBack = fpsBack;
        this.fpsProgressBar = fpsProgressBar;
        this.fpsProgressBg = fpsProgressBg;
        this.fpsRecycler = fpsRecycler;
        this.fpsRoot = fpsRoot;
        this.fpsTitle = fpsTitle;
        this.fpsToolbar = fpsToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Labeled block: each break missingId skips the return and falls through to the exception
        // below.
        missingId: {
            id = R.id.fpsAuthStub;
            ViewStub fpsAuthStub = ViewBindings.findChildViewById(rootView, id);
            if (fpsAuthStub == null) {
                break missingId;
            }

            id = R.id.fpsBack;
            ImageButton fpsBack = ViewBindings.findChildViewById(rootView, id);
            if (fpsBack == null) {
                break missingId;
            }

            id = R.id.fpsProgressBar;
            ProgressBar fpsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fpsProgressBar == null) {
                break missingId;
            }

            id = R.id.fpsProgressBg;
            View fpsProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (fpsProgressBg == null) {
                break missingId;
            }

            id = R.id.fpsRecycler;
            RecyclerView fpsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fpsRecycler == null) {
                break missingId;
            }

            // No lookup and no id update here: a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout fpsRoot = (ConstraintLayout) rootView;

            id = R.id.fpsTitle;
            TextView fpsTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpsTitle == null) {
                break missingId;
            }

            id = R.id.fpsToolbar;
            ConstraintLayout fpsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (fpsToolbar == null) {
                break missingId;
            }

            return new FragmentProfileSettingsBinding((ConstraintLayout) rootView, fpsAuthStub,
                    fpsBack, fpsProgressBar, fpsProgressBg, fpsRecycler, fpsRoot, fpsTitle,
                    fpsToolbar);
        }
        // getResourceName gives the readable package:type/entry form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
