/*
 * Gives typed access to four views of the fragment_feed_player layout, whose root is a
 * FrameLayout: a NestedScrollView, a recycler, a SwipeRefreshLayout, and a stub container wrapped
 * in LayoutRenritecStubViewBinding. It has the same fields and lookup order as the header binding;
 * only the layout that inflate loads differs. inflate creates the tree and hands it to bind, which
 * throws on the first child it cannot find.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView;
import ru.renritec.uikit.stub.databinding.LayoutRenritecStubViewBinding;

public final class FragmentFeedPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestedScrollView ffProgress;

    @NonNull
    public final BetterRecyclerView ffRecycler;

    @NonNull
    public final SwipeRefreshLayout ffSwipeRefresh;

    @NonNull
    public final LayoutRenritecStubViewBinding stubContainer;

    public FragmentFeedPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull NestedScrollView ffProgress, @NonNull BetterRecyclerView ffRecycler,
            @NonNull SwipeRefreshLayout ffSwipeRefresh,
            @NonNull LayoutRenritecStubViewBinding stubContainer) {
        this.rootView = rootView;
        this.ffProgress = ffProgress;
        this.ffRecycler = ffRecycler;
        this.ffSwipeRefresh = ffSwipeRefresh;
        this.stubContainer = stubContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedPlayerBinding bind(@NonNull View rootView) {
        int id;
        // The break exits this block with id still set to the failing lookup. The order is
        // ffProgress, ffRecycler, ffSwipeRefresh, stubContainer.
        missingId: {
            id = R.id.ffProgress;
            NestedScrollView ffProgress = ViewBindings.findChildViewById(rootView, id);
            if (ffProgress == null) {
                break missingId;
            }

            id = R.id.ffRecycler;
            BetterRecyclerView ffRecycler = ViewBindings.findChildViewById(rootView, id);
            if (ffRecycler == null) {
                break missingId;
            }

            id = R.id.ffSwipeRefresh;
            SwipeRefreshLayout ffSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ffSwipeRefresh == null) {
                break missingId;
            }

            id = R.id.stubContainer;
            View stubContainer = ViewBindings.findChildViewById(rootView, id);
            if (stubContainer == null) {
                break missingId;
            }
            // The nested binding validates the stub's own children and may throw separately from
            // this method.
            LayoutRenritecStubViewBinding binding_stubContainer = LayoutRenritecStubViewBinding.bind(stubContainer);

            // The cast checks the root type last. A root that is not a FrameLayout throws
            // ClassCastException only after all four children are found.
            return new FragmentFeedPlayerBinding((FrameLayout) rootView, ffProgress, ffRecycler,
                    ffSwipeRefresh, binding_stubContainer);
        }
        // Example: if only ffSwipeRefresh is absent, two lookups pass, id becomes
        // R.id.ffSwipeRefresh, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root itself, and parent is used only for layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_feed_player, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
}
