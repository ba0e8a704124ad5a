/*
 * Holds final references to five child views of a ConstraintLayout root, plus the root itself.
 * They are filled in by bind, which looks up each child by id in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class FragmentProfileV3Binding implements ViewBinding {
    public final ImageView fpAvatar;
    public final TextView fpError;
    public final Button fpLogoutBtn;
    public final Tv3LoaderView fpProgress;
    public final ConstraintLayout fpRoot;
    public final TextView fpUsername;
    private final ConstraintLayout rootView;

    private FragmentProfileV3Binding(ConstraintLayout rootView, ImageView fpAvatar, TextView fpError, Button fpLogoutBtn,
            Tv3LoaderView fpProgress, ConstraintLayout fpRoot, TextView fpUsername) {
        this.rootView = rootView;
        this.fpAvatar = fpAvatar;
        this.fpError = fpError;
        this.fpLogoutBtn = fpLogoutBtn;
        this.fpProgress = fpProgress;
        this.fpRoot = fpRoot;
        this.fpUsername = fpUsername;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes an already inflated root. All five lookups must succeed before the private constructor
     * runs, so every field of a returned instance is non-null.
     */
    public static FragmentProfileV3Binding bind(View rootView) {
        int id = R.id.fpAvatar;
        ImageView fpAvatar = ViewBindings.findChildViewById(rootView, id);
        if (fpAvatar != null) {
            id = R.id.fpError;
            TextView fpError = ViewBindings.findChildViewById(rootView, id);
            if (fpError != null) {
                id = R.id.fpLogoutBtn;
                Button fpLogoutBtn = ViewBindings.findChildViewById(rootView, id);
                if (fpLogoutBtn != null) {
                    id = R.id.fpProgress;
                    Tv3LoaderView fpProgress = ViewBindings.findChildViewById(rootView, id);
                    if (fpProgress != null) {
                        // The root is reused as fpRoot instead of being looked up, and this cast
                        // throws a ClassCastException if the given view is not a ConstraintLayout.
                        ConstraintLayout fpRoot = (ConstraintLayout) rootView;

                        id = R.id.fpUsername;
                        TextView fpUsername = ViewBindings.findChildViewById(rootView, id);
                        if (fpUsername != null) {
                            return new FragmentProfileV3Binding((ConstraintLayout) rootView, fpAvatar, fpError,
                                    fpLogoutBtn, fpProgress, fpRoot, fpUsername);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, so the message names the view whose lookup returned null;
        // for example, it names fpUsername when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
