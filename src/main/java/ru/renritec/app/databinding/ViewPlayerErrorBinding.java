/*
 * Holds the views of a panel with title and subtitle texts, two info texts, a logo, a background
 * image, a button container and two TvButton controls, all found under one root view. bind looks
 * up ten child views by id in a fixed order and passes them with the root to the constructor,
 * which keeps each in a public final field. A null result at any step stops the search, and bind
 * throws naming that resource, so callers get either a complete binding or an exception.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.uikit.tv.views.TvButton;

public final class ViewPlayerErrorBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View shadowing;

    @NonNull
    public final ImageView vpeBackground;

    @NonNull
    public final LinearLayout vpeButtonsContainer;

    @NonNull
    public final TextView vpeInfoSubtitle;

    @NonNull
    public final TextView vpeInfoTitle;

    @NonNull
    public final ImageView vpeLogo;

    @NonNull
    public final TvButton vpeNegativeButton;

    @NonNull
    public final TvButton vpePositiveButton;

    @NonNull
    public final TextView vpeSubtitle;

    @NonNull
    public final TextView vpeTitle;

    /**
     * Parameters are stored as given, with no null checks at runtime. Several runs of same-typed
     * neighbours, such as the two TvButtons and the TextViews vpeInfoSubtitle and vpeInfoTitle, or
     * vpeSubtitle and vpeTitle, mean a reordered call still compiles, so every call must follow
     * the parameter order exactly.
     */
    public ViewPlayerErrorBinding(@NonNull View rootView, @NonNull View shadowing,
            @NonNull ImageView vpeBackground, @NonNull LinearLayout vpeButtonsContainer,
            @NonNull TextView vpeInfoSubtitle, @NonNull TextView vpeInfoTitle,
            @NonNull ImageView vpeLogo, @NonNull TvButton vpeNegativeButton,
            @NonNull TvButton vpePositiveButton, @NonNull TextView vpeSubtitle,
            @NonNull TextView vpeTitle) {
        this.rootView = rootView;
        this.shadowing = shadowing;
        this.vpeBackground = vpeBackground;
        this.vpeButtonsContainer = vpeButtonsContainer;
        this.vpeInfoSubtitle = vpeInfoSubtitle;
        this.vpeInfoTitle = vpeInfoTitle;
        this.vpeLogo = vpeLogo;
        this.vpeNegativeButton = vpeNegativeButton;
        this.vpePositiveButton = vpePositiveButton;
        this.vpeSubtitle = vpeSubtitle;
        this.vpeTitle = vpeTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each view under rootView; a view of the wrong class throws ClassCastException at
     * its typed assignment, while a missing view breaks out of the labeled block.
     */
    @NonNull
    public static ViewPlayerErrorBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the most recent lookup's id, so after a break it names the view that was
        // missing.
        missingId: {
            id = R.id.shadowing;
            View shadowing = ViewBindings.findChildViewById(rootView, id);
            if (shadowing == null) {
                break missingId;
            }

            id = R.id.vpeBackground;
            ImageView vpeBackground = ViewBindings.findChildViewById(rootView, id);
            if (vpeBackground == null) {
                break missingId;
            }

            // The container and the two buttons are each found from rootView on their own, so the
            // binding does not check that the buttons sit inside this LinearLayout.
            id = R.id.vpeButtonsContainer;
            LinearLayout vpeButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpeButtonsContainer == null) {
                break missingId;
            }

            id = R.id.vpeInfoSubtitle;
            TextView vpeInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (vpeInfoSubtitle == null) {
                break missingId;
            }

            id = R.id.vpeInfoTitle;
            TextView vpeInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (vpeInfoTitle == null) {
                break missingId;
            }

            id = R.id.vpeLogo;
            ImageView vpeLogo = ViewBindings.findChildViewById(rootView, id);
            if (vpeLogo == null) {
                break missingId;
            }

            id = R.id.vpeNegativeButton;
            TvButton vpeNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (vpeNegativeButton == null) {
                break missingId;
            }

            id = R.id.vpePositiveButton;
            TvButton vpePositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (vpePositiveButton == null) {
                break missingId;
            }

            id = R.id.vpeSubtitle;
            TextView vpeSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (vpeSubtitle == null) {
                break missingId;
            }

            id = R.id.vpeTitle;
            TextView vpeTitle = ViewBindings.findChildViewById(rootView, id);
            if (vpeTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new ViewPlayerErrorBinding(rootView, shadowing, vpeBackground, vpeButtonsContainer,
                    vpeInfoSubtitle, vpeInfoTitle, vpeLogo, vpeNegativeButton, vpePositiveButton,
                    vpeSubtitle, vpeTitle);
        }
        // Example: with vpeLogo absent, the first five lookups succeed, the sixth breaks out, and
        // getResourceName gives a name ending in id/vpeLogo, which the thrown message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
