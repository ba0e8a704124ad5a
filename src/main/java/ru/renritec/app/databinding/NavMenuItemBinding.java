/*
 * Collects four child views of a layout, each found by id under the given root, into one object so
 * a caller can reach them as fields. bind looks them up in order and throws NullPointerException
 * naming the first missing id. Otherwise it builds the binding, keeping the root as a plain View
 * with no cast.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class NavMenuItemBinding implements ViewBinding {
    @NonNull
    public final ImageView cnmAvatar;
    @NonNull
    public final ConstraintLayout cnmItemContainer;
    @NonNull
    public final ImageView cnmItemIcon;
    @NonNull
    public final TextView cnmItemTitle;
    @NonNull
    private final View rootView;

    /**
     * Private, so bind is the only factory. The root is stored without a cast, so bind and getRoot
     * work for a root of any view class.
     */
    private NavMenuItemBinding(@NonNull View rootView, @NonNull ImageView cnmAvatar, @NonNull ConstraintLayout cnmItemContainer, @NonNull ImageView cnmItemIcon, @NonNull TextView cnmItemTitle) {
        this.rootView = rootView;
        this.cnmAvatar = cnmAvatar;
        this.cnmItemContainer = cnmItemContainer;
        this.cnmItemIcon = cnmItemIcon;
        this.cnmItemTitle = cnmItemTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NavMenuItemBinding bind(@NonNull View rootView) {
        // id tracks the last id tried. If cnmItemIcon is missing, for example, id ends as
        // R.id.cnmItemIcon and the error names that view.
        int id = R.id.cnmAvatar;
        ImageView cnmAvatar = ViewBindings.findChildViewById(rootView, id);
        if (cnmAvatar != null) {
            id = R.id.cnmItemContainer;
            ConstraintLayout cnmItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (cnmItemContainer != null) {
                id = R.id.cnmItemIcon;
                ImageView cnmItemIcon = ViewBindings.findChildViewById(rootView, id);
                if (cnmItemIcon != null) {
                    id = R.id.cnmItemTitle;
                    TextView cnmItemTitle = ViewBindings.findChildViewById(rootView, id);
                    if (cnmItemTitle != null) {
                        return new NavMenuItemBinding(rootView, cnmAvatar, cnmItemContainer, cnmItemIcon, cnmItemTitle);
                    }
                }
            }
        }
        // Reached only after a null lookup. The resource name makes the message readable, and no
        // binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
