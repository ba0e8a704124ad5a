/*
 * View binding for the VPN-blocked layout. bind looks up the two buttons under a given root and
 * returns them together with the root, or throws if either button is absent. The constructor only
 * stores the views, and getRoot returns the outer ConstraintLayout.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.renritec.rutubecore.R;

/**
 * Views of the VPN blocked screen included in the main fragment (written from
 * VpnBlockedViewController's lookups): its root and the two buttons.
 */
public final class VpnBlockedLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout vpnBlockedRoot;
    @NonNull
    public final Button openSettingsButton;
    @NonNull
    public final Button checkAgainButton;

    public VpnBlockedLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout vpnBlockedRoot, @NonNull Button openSettingsButton,
            @NonNull Button checkAgainButton) {
        this.rootView = rootView;
        this.vpnBlockedRoot = vpnBlockedRoot;
        this.openSettingsButton = openSettingsButton;
        this.checkAgainButton = checkAgainButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpnBlockedLayoutBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, a failed lookup breaks out with id still holding the missing
        // view's id, so the code after the block can name it in the error.
        missingId: {
            // The root is vpnBlockedRoot itself (an include's id replaces it), so it is cast.
            ConstraintLayout vpnBlockedRoot = (ConstraintLayout) rootView;
            id = R.id.openSettingsButton;
            // findChildViewById searches the root's descendants for the id and returns null when
            // the layout has no such view.
            Button openSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (openSettingsButton == null) {
                break missingId;
            }
            id = R.id.checkAgainButton;
            Button checkAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (checkAgainButton == null) {
                break missingId;
            }
            // rootView and vpnBlockedRoot are the same view, stored under both names.
            return new VpnBlockedLayoutBinding((ConstraintLayout) rootView, vpnBlockedRoot,
                    openSettingsButton, checkAgainButton);
        }
        // getResourceName turns the missing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
