/*
 * View binding for the promo fragment layout: bind takes a root that must be a ConstraintLayout,
 * looks up each required child by resource id and keeps the views in public final fields, while
 * getRoot returns that root. Callers obtain the root view, call bind once, then use the fields
 * instead of repeated findViewById calls. A missing child makes bind throw rather than return a
 * partial binding.
 */
package ru.renritec.rutubepromo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.renritec.rutubepromo.R;

public final class FragmentPromoBinding implements ViewBinding {
    /**
     * The same view as promoLayout, since bind passes the root for both arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageContent;

    @NonNull
    public final ConstraintLayout promoLayout;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView textTitle;

    private FragmentPromoBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonClose, @NonNull ImageView imageClose,
            @NonNull ImageView imageContent, @NonNull ConstraintLayout promoLayout,
            @NonNull TextView textDesc, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.imageClose = imageClose;
        this.imageContent = imageContent;
        this.promoLayout = promoLayout;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing and feeds the error message.
        int id;
        // Any break leaves this labelled block and falls through to the exception; only the return
        // inside it ends bind normally.
        missingId: {
            id = R.id.buttonClose;
            // findChildViewById searches below the root and returns null when no view has the id;
            // the generic result is cast on assignment, so a view of the wrong type throws
            // ClassCastException.
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageContent;
            ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
            if (imageContent == null) {
                break missingId;
            }

            // The root itself, not a child lookup, so it needs no null check; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout promoLayout = (ConstraintLayout) rootView;

            id = R.id.textDesc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all five child lookups found their view.
            return new FragmentPromoBinding((ConstraintLayout) rootView, buttonClose, imageClose,
                    imageContent, promoLayout, textDesc, textTitle);
        }
        // getResourceName turns the failing id into its full resource name so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
