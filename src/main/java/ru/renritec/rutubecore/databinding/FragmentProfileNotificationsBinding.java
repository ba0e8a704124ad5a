/*
 * Binds the notification-settings screen's views to typed fields from an already inflated root.
 * bind checks each required child in a fixed order and throws on the first one that is absent,
 * naming its resource. One child is an included layout: it is found as a plain View and wrapped in
 * its own binding before the outer object is built. Callers then use the public fields, and the
 * nested binding, directly.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;


public final class FragmentProfileNotificationsBinding implements ViewBinding {
    /**
     * Same object as fpceContainer; bind passes the root into both slots.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton fpceBack;

    @NonNull
    public final ConstraintLayout fpceContainer;

    @NonNull
    public final TextView fpceTitle;

    @NonNull
    public final ConstraintLayout fpceToolbar;

    @NonNull
    public final TextView fpceUserLayoutBody;

    @NonNull
    public final TextView fpceUserLayoutTitle;

    /**
     * Holds a nested binding rather than a view. The included layout's root comes from its
     * getRoot, and its children come from its own fields.
     */
    @NonNull
    public final LayoutNotificationDisabledBinding permissionDisabledLayout;

    @NonNull
    public final ConstraintLayout permissionUserLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View progressBg;

    @NonNull
    public final SwitchMaterial userPermissionSwitch;

    /**
     * Arguments are positional, and four TextViews and three ConstraintLayouts share types with
     * their neighbours. Swapping two of them still compiles but binds the wrong views.
     */
    private FragmentProfileNotificationsBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageButton fpceBack, @NonNull ConstraintLayout fpceContainer, @NonNull TextView fpceTitle,
                                                @NonNull ConstraintLayout fpceToolbar, @NonNull TextView fpceUserLayoutBody,
                                                @NonNull TextView fpceUserLayoutTitle,
                                                @NonNull LayoutNotificationDisabledBinding permissionDisabledLayout,
                                                @NonNull ConstraintLayout permissionUserLayout, @NonNull ProgressBar progressBar,
                                                @NonNull View progressBg, @NonNull SwitchMaterial userPermissionSwitch) {
        this.rootView = rootView;
        this.fpceBack = fpceBack;
        this.fpceContainer = fpceContainer;
        this.fpceTitle = fpceTitle;
        this.fpceToolbar = fpceToolbar;
        this.fpceUserLayoutBody = fpceUserLayoutBody;
        this.fpceUserLayoutTitle = fpceUserLayoutTitle;
        this.permissionDisabledLayout = permissionDisabledLayout;
        this.permissionUserLayout = permissionUserLayout;
        this.progressBar = progressBar;
        this.progressBg = progressBg;
        this.userPermissionSwitch = userPermissionSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a ConstraintLayout from the matching layout. All 10 child lookups
     * must succeed before an instance is returned.
     */
    @NonNull
    public static FragmentProfileNotificationsBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the error path below knows which lookup failed.
        int id;
        // A break jumps past the return to the throw at the end of the method.
        missingId: {
            id = R.id.fpceBack;
            // The view's type is inferred from the assignment. A view with this ID but the wrong
            // class gives ClassCastException here instead.
            ImageButton fpceBack = ViewBindings.findChildViewById(rootView, id);
            if (fpceBack == null) {
                break missingId;
            }

            // Not a lookup: the container is the root. Coming after the back-button check, a
            // missing fpceBack is reported before any cast failure.
            ConstraintLayout fpceContainer = (ConstraintLayout) rootView;

            id = R.id.fpceTitle;
            TextView fpceTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpceTitle == null) {
                break missingId;
            }

            id = R.id.fpceToolbar;
            ConstraintLayout fpceToolbar = ViewBindings.findChildViewById(rootView, id);
            if (fpceToolbar == null) {
                break missingId;
            }

            id = R.id.fpceUserLayoutBody;
            TextView fpceUserLayoutBody = ViewBindings.findChildViewById(rootView, id);
            if (fpceUserLayoutBody == null) {
                break missingId;
            }

            id = R.id.fpceUserLayoutTitle;
            TextView fpceUserLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpceUserLayoutTitle == null) {
                break missingId;
            }

            id = R.id.permissionDisabledLayout;
            // The include's root is fetched only as View, because it is handed straight to the
            // nested binding.
            View permissionDisabledLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionDisabledLayout == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind leaves this method directly. It does not
            // pass through the missingId block, so the message comes from that call, not from the
            // lines below.
            LayoutNotificationDisabledBinding binding_permissionDisabledLayout = LayoutNotificationDisabledBinding.bind(permissionDisabledLayout);

            id = R.id.permissionUserLayout;
            ConstraintLayout permissionUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionUserLayout == null) {
                break missingId;
            }

            // The snake-case resource progress_bar feeds the camel-case field progressBar.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bg;
            View progressBg = ViewBindings.findChildViewById(rootView, id);
            if (progressBg == null) {
                break missingId;
            }

            id = R.id.userPermissionSwitch;
            // The layout element must be a SwitchMaterial or a subclass, or this assignment fails
            // with ClassCastException.
            SwitchMaterial userPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (userPermissionSwitch == null) {
                break missingId;
            }

            return new FragmentProfileNotificationsBinding((ConstraintLayout) rootView, fpceBack,
                    fpceContainer, fpceTitle, fpceToolbar, fpceUserLayoutBody, fpceUserLayoutTitle,
                    binding_permissionDisabledLayout, permissionUserLayout, progressBar, progressBg,
                    userPermissionSwitch);
        }
        // For example, an absent userPermissionSwitch yields a message ending in
        // ":id/userPermissionSwitch", with the package name before it.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so callers need no try block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
