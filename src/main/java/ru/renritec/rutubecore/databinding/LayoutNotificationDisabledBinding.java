/*
 * Binds a ConstraintLayout root and its four children, a Button, an ImageView and two TextViews,
 * into final public fields. bind finds each child by R.id under the given root. It stops at the
 * first one missing and throws with that view's resource name; otherwise it passes all of them,
 * with the cast root, to the constructor.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class LayoutNotificationDisabledBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonActivatePermission;

    @NonNull
    public final TextView disabledLayoutBody;

    @NonNull
    public final ImageView disabledLayoutClose;

    @NonNull
    public final TextView disabledLayoutTitle;

    /**
     * The two TextView parameters share a type, so swapping disabledLayoutBody and
     * disabledLayoutTitle in a direct call compiles silently. bind passes them in field order.
     */
    public LayoutNotificationDisabledBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonActivatePermission, @NonNull TextView disabledLayoutBody,
            @NonNull ImageView disabledLayoutClose, @NonNull TextView disabledLayoutTitle) {
        this.rootView = rootView;
        this.buttonActivatePermission = buttonActivatePermission;
        this.disabledLayoutBody = disabledLayoutBody;
        this.disabledLayoutClose = disabledLayoutClose;
        this.disabledLayoutTitle = disabledLayoutTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The argument must already be the inflated layout. A root that is not a ConstraintLayout
     * fails only at the cast, after all four lookups have succeeded.
     */
    @NonNull
    public static LayoutNotificationDisabledBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with the id last looked up.
        int id;
        missingId: {
            id = R.id.buttonActivatePermission;
            Button buttonActivatePermission = ViewBindings.findChildViewById(rootView, id);
            if (buttonActivatePermission == null) {
                break missingId;
            }

            id = R.id.disabledLayoutBody;
            TextView disabledLayoutBody = ViewBindings.findChildViewById(rootView, id);
            if (disabledLayoutBody == null) {
                break missingId;
            }

            id = R.id.disabledLayoutClose;
            ImageView disabledLayoutClose = ViewBindings.findChildViewById(rootView, id);
            if (disabledLayoutClose == null) {
                break missingId;
            }

            // This is the last lookup. If only this view is absent, id still holds
            // R.id.disabledLayoutTitle when the break reaches the error path.
            id = R.id.disabledLayoutTitle;
            TextView disabledLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (disabledLayoutTitle == null) {
                break missingId;
            }

            return new LayoutNotificationDisabledBinding((ConstraintLayout) rootView,
                    buttonActivatePermission, disabledLayoutBody, disabledLayoutClose,
                    disabledLayoutTitle);
        }
        // Converts the id of the failed lookup to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
