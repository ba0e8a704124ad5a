/*
 * Binds the full-description layout to typed fields. bind(View) looks up four TextViews by id
 * beneath the root, reuses the root itself as fullDescriptionLayout, and returns an immutable
 * holder only once all four are found. getRoot and fullDescriptionLayout refer to the same
 * ConstraintLayout. A missing id stops binding with a NullPointerException naming it.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class KidsFragmentDescriptionFullBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fullDescriptionDate;

    @NonNull
    public final TextView fullDescriptionDateText;

    /**
     * Same object as rootView; bind fills it from a cast of the root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout fullDescriptionLayout;

    @NonNull
    public final TextView fullDescriptionText;

    @NonNull
    public final TextView fullDescriptionTitle;

    private KidsFragmentDescriptionFullBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView fullDescriptionDate, @NonNull TextView fullDescriptionDateText,
            @NonNull ConstraintLayout fullDescriptionLayout, @NonNull TextView fullDescriptionText,
            @NonNull TextView fullDescriptionTitle) {
        this.rootView = rootView;
        this.fullDescriptionDate = fullDescriptionDate;
        this.fullDescriptionDateText = fullDescriptionDateText;
        this.fullDescriptionLayout = fullDescriptionLayout;
        this.fullDescriptionText = fullDescriptionText;
        this.fullDescriptionTitle = fullDescriptionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KidsFragmentDescriptionFullBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out to the throw with id still set to that lookup's
        // resource id; completing the block returns the holder.
        missingId: {
            id = R.id.fullDescriptionDate;
            TextView fullDescriptionDate = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionDate == null) {
                break missingId;
            }

            id = R.id.fullDescriptionDateText;
            TextView fullDescriptionDateText = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionDateText == null) {
                break missingId;
            }

            // The root view itself is the description layout
            ConstraintLayout fullDescriptionLayout = (ConstraintLayout) rootView;

            // The root cast above changes no id and cannot fail for a missing view. If the root is
            // not a ConstraintLayout, it throws ClassCastException before this lookup runs.
            id = R.id.fullDescriptionText;
            TextView fullDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionText == null) {
                break missingId;
            }

            id = R.id.fullDescriptionTitle;
            TextView fullDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionTitle == null) {
                break missingId;
            }

            return new KidsFragmentDescriptionFullBinding((ConstraintLayout) rootView,
                    fullDescriptionDate, fullDescriptionDateText, fullDescriptionLayout,
                    fullDescriptionText, fullDescriptionTitle);
        }
        // Converts the id of the failed lookup to its resource name for the message. A later id
        // such as fullDescriptionTitle is reported only if every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
