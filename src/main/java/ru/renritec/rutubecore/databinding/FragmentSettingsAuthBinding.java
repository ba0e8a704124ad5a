/*
 * Binds a settings screen layout whose root is a NestedScrollView. bind looks up seven required
 * children under the given root by resource ID and passes them, with the root, to the private
 * constructor, which keeps them in final public fields. The root is cast, not looked up, and fills
 * both rootView and authRoot. Lookups stop at the first ID that finds nothing, and binding then
 * fails with a NullPointerException naming that ID.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.renritec.rutubecore.R;

public final class FragmentSettingsAuthBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final ImageButton authBack;

    @NonNull
    public final LinearLayout authInnerContainer;

    @NonNull
    public final NestedScrollView authRoot;

    @NonNull
    public final LinearLayout authToolbar;

    /**
     * Typed as MaterialButton, so the lookup result is cast to that class on assignment; a view of
     * another class under this ID fails there with ClassCastException.
     */
    @NonNull
    public final MaterialButton enterButton;

    @NonNull
    public final TextView fpcTitle;

    @NonNull
    public final RecyclerView profileOptionsRv;

    private FragmentSettingsAuthBinding(@NonNull NestedScrollView rootView, @NonNull TextView appVersion,
            @NonNull ImageButton authBack, @NonNull LinearLayout authInnerContainer,
            @NonNull NestedScrollView authRoot, @NonNull LinearLayout authToolbar,
            @NonNull MaterialButton enterButton, @NonNull TextView fpcTitle,
            @NonNull RecyclerView profileOptionsRv) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.authBack = authBack;
        this.authInnerContainer = authInnerContainer;
        this.authRoot = authRoot;
        this.authToolbar = authToolbar;
        this.enterButton = enterButton;
        this.fpcTitle = fpcTitle;
        this.profileOptionsRv = profileOptionsRv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsAuthBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the exception after the labeled block can name the
        // missing view.
        int id;
        missingId: {
            id = R.id.appVersion;
            // A null result means no view with this ID exists under rootView; break missingId then
            // skips every later lookup and the return.
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.authBack;
            ImageButton authBack = ViewBindings.findChildViewById(rootView, id);
            if (authBack == null) {
                break missingId;
            }

            id = R.id.authInnerContainer;
            LinearLayout authInnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (authInnerContainer == null) {
                break missingId;
            }

            // Cast without an id update: a root of another class throws ClassCastException, not
            // the missing-view error.
            NestedScrollView authRoot = (NestedScrollView) rootView;

            id = R.id.authToolbar;
            LinearLayout authToolbar = ViewBindings.findChildViewById(rootView, id);
            if (authToolbar == null) {
                break missingId;
            }

            id = R.id.enterButton;
            MaterialButton enterButton = ViewBindings.findChildViewById(rootView, id);
            if (enterButton == null) {
                break missingId;
            }

            id = R.id.fpcTitle;
            TextView fpcTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpcTitle == null) {
                break missingId;
            }

            id = R.id.profileOptionsRv;
            RecyclerView profileOptionsRv = ViewBindings.findChildViewById(rootView, id);
            if (profileOptionsRv == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; rootView and authRoot receive the
            // same object.
            return new FragmentSettingsAuthBinding((NestedScrollView) rootView, appVersion, authBack,
                    authInnerContainer, authRoot, authToolbar, enterButton, fpcTitle,
                    profileOptionsRv);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
