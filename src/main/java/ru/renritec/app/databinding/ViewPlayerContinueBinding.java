/*
 * Binds a hierarchy made of a plain View, a background ImageView, two TvButton controls and a
 * title TextView under one root. bind finds the five children by id in a fixed order and passes
 * them with the root to the constructor, which keeps them in public final fields. The first lookup
 * that returns null stops the search, and bind then throws with that id's resource name, so bind
 * never yields a partly filled binding.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.uikit.tv.views.TvButton;

public final class ViewPlayerContinueBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View shadowing;

    @NonNull
    public final ImageView vppBackground;

    @NonNull
    public final TvButton vppContinueBtn;

    @NonNull
    public final TvButton vppRestartBtn;

    @NonNull
    public final TextView vppTitle;

    /**
     * The two TvButton parameters sit side by side with the same type, so swapping vppContinueBtn
     * and vppRestartBtn in a call would compile and bind the wrong buttons with no error.
     */
    public ViewPlayerContinueBinding(@NonNull View rootView, @NonNull View shadowing,
            @NonNull ImageView vppBackground, @NonNull TvButton vppContinueBtn,
            @NonNull TvButton vppRestartBtn, @NonNull TextView vppTitle) {
        this.rootView = rootView;
        this.shadowing = shadowing;
        this.vppBackground = vppBackground;
        this.vppContinueBtn = vppContinueBtn;
        this.vppRestartBtn = vppRestartBtn;
        this.vppTitle = vppTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each miss breaks out of the labeled block with id still set to the failed lookup, skipping
     * the return.
     */
    @NonNull
    public static ViewPlayerContinueBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // shadowing is a plain View, so any view class with this id passes; the later lookups
            // throw ClassCastException if the view found is not an ImageView, TvButton or TextView
            // as declared.
            id = R.id.shadowing;
            View shadowing = ViewBindings.findChildViewById(rootView, id);
            if (shadowing == null) {
                break missingId;
            }

            id = R.id.vppBackground;
            ImageView vppBackground = ViewBindings.findChildViewById(rootView, id);
            if (vppBackground == null) {
                break missingId;
            }

            id = R.id.vppContinueBtn;
            TvButton vppContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (vppContinueBtn == null) {
                break missingId;
            }

            id = R.id.vppRestartBtn;
            TvButton vppRestartBtn = ViewBindings.findChildViewById(rootView, id);
            if (vppRestartBtn == null) {
                break missingId;
            }

            id = R.id.vppTitle;
            TextView vppTitle = ViewBindings.findChildViewById(rootView, id);
            if (vppTitle == null) {
                break missingId;
            }

            return new ViewPlayerContinueBinding(rootView, shadowing, vppBackground, vppContinueBtn,
                    vppRestartBtn, vppTitle);
        }
        // Example: if vppRestartBtn is absent, shadowing, vppBackground and vppContinueBtn are
        // found, the fourth check breaks out, and the message ends with id/vppRestartBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
