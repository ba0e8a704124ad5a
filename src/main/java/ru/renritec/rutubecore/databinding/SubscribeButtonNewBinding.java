/*
 * Binds a subscribe-button layout's icon, clickable row, progress indicator and title to typed
 * fields from an inflated root. bind looks up the four children in order, throws on the first
 * absent one with its resource name, and otherwise builds the holder.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SubscribeButtonNewBinding implements ViewBinding {
    /**
     * Same object as loaderViewContainer; bind passes the root into both slots.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bell;

    @NonNull
    public final LinearLayout button;

    @NonNull
    public final ConstraintLayout loaderViewContainer;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    /**
     * The arguments are positional, and the two ConstraintLayout parameters must stay in this
     * order.
     */
    private SubscribeButtonNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bell,
                                      @NonNull LinearLayout button,
                                      @NonNull ConstraintLayout loaderViewContainer,
                                      @NonNull ProgressBar progress, @NonNull TextView title) {
        this.rootView = rootView;
        this.bell = bell;
        this.button = button;
        this.loaderViewContainer = loaderViewContainer;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeButtonNewBinding bind(@NonNull View rootView) {
        // Survives the break, so the error path can name the failing lookup.
        int id;
        missingId: {
            id = R.id.bell;
            ImageView bell = ViewBindings.findChildViewById(rootView, id);
            if (bell == null) {
                break missingId;
            }

            id = R.id.button;
            LinearLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Not a lookup but the root itself, cast after the first two checks. A root missing
            // bell is reported as such, even if the root is not a ConstraintLayout.
            ConstraintLayout loaderViewContainer = (ConstraintLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null.
            return new SubscribeButtonNewBinding((ConstraintLayout) rootView, bell, button,
                    loaderViewContainer, progress, title);
        }
        // For example, an absent progress view yields a message ending in ":id/progress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
