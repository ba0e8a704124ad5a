/*
 * Builds the main fragment's binding from the fragment_main layout. inflate creates the tree and
 * calls bind. bind looks up five plain child views, casts the root for mainContainer, then finds
 * two child views and wraps each in its own binding class. The lookups and the two nested binds
 * run strictly in order, and the first failure throws, so later views are never checked.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.renritec.multiplatform.shared.vpnbanner.databinding.VpnBannerLayoutBinding;
import ru.renritec.uikit.stub.RenritecStubView;

/**
 * Views of the main fragment: bottom navigation, fragment container, progress, error container and
 * stub view, plus the VPN banner and the VPN blocked screen as nested bindings. mainContainer is the root view itself.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final SwipeRefreshLayout errorContainer;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RenritecStubView stubView;

    /**
     * VpnBannerLayoutBinding is imported from another package, whereas VpnBlockedLayoutBinding is
     * used without an import and so resolves in this class's own package.
     */
    @NonNull
    public final VpnBannerLayoutBinding vpnBanner;
    @NonNull
    public final VpnBlockedLayoutBinding vpnBlockedLayout;

    /**
     * Stores references as given. bind is the path that first checks each view was found.
     */
    public FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNav, @NonNull SwipeRefreshLayout errorContainer,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ConstraintLayout mainContainer, @NonNull ProgressBar progressBar,
            @NonNull RenritecStubView stubView, @NonNull VpnBannerLayoutBinding vpnBanner,
            @NonNull VpnBlockedLayoutBinding vpnBlockedLayout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.errorContainer = errorContainer;
        this.fragmentContainer = fragmentContainer;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.stubView = stubView;
        this.vpnBanner = vpnBanner;
        this.vpnBlockedLayout = vpnBlockedLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the last lookup tried, so a break lets the throw name the
        // missing view.
        missingId: {
            id = R.id.bottomNav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.errorContainer;
            SwipeRefreshLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Cast instead of lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here, after fragmentContainer was found and before progressBar is
            // looked up.
            ConstraintLayout mainContainer = (ConstraintLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stubView;
            // RenritecStubView is a view type, so it is kept as found, with no nested binding.
            RenritecStubView stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            id = R.id.vpnBanner;
            View vpnBanner = ViewBindings.findChildViewById(rootView, id);
            if (vpnBanner == null) {
                break missingId;
            }
            // This nested bind runs before vpnBlockedLayout is looked up, so a failure inside the
            // banner's own bind throws first and the blocked layout is never checked.
            VpnBannerLayoutBinding binding_vpnBanner = VpnBannerLayoutBinding.bind(vpnBanner);
            id = R.id.vpnBlockedLayout;
            View vpnBlockedLayout = ViewBindings.findChildViewById(rootView, id);
            if (vpnBlockedLayout == null) {
                break missingId;
            }
            // Wraps the blocked layout view in its binding, which checks its own inner views and
            // may throw separately.
            VpnBlockedLayoutBinding binding_vpnBlockedLayout = VpnBlockedLayoutBinding.bind(vpnBlockedLayout);

            // Both casts of rootView, here and for mainContainer, apply to the same object, so
            // this one cannot fail once that one has passed.
            return new FragmentMainBinding((ConstraintLayout) rootView, bottomNav, errorContainer,
                    fragmentContainer, mainContainer, progressBar, stubView, binding_vpnBanner,
                    binding_vpnBlockedLayout);
        }
        // Example: if progressBar is absent, bottomNav, errorContainer and fragmentContainer are
        // found and mainContainer is cast. Then id is R.id.progressBar when the lookup returns
        // null, so that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the ConstraintLayout root itself for bind, while parent still supplies its
        // layout parameters.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
