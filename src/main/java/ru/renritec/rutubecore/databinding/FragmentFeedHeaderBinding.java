/*
 * Gives typed access to four views of the fragment_feed_header layout, whose root is a
 * FrameLayout: a NestedScrollView, a recycler, a SwipeRefreshLayout, and a stub container wrapped
 * in its own LayoutRenritecStubViewBinding. inflate creates the tree and calls bind. bind looks up
 * the children in order and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentFeedHeaderBinding implements ViewBinding {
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

    public FragmentFeedHeaderBinding(@NonNull FrameLayout rootView,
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
    public static FragmentFeedHeaderBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id holds the id of the lookup that failed. The checks run in this order:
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
            // The stub view is bound only after it is found. This nested bind can throw on its own
            // for views inside the stub.
            LayoutRenritecStubViewBinding binding_stubContainer = LayoutRenritecStubViewBinding.bind(stubContainer);

            // The FrameLayout cast is the only check on the root's type. A root of another class
            // throws ClassCastException here, after every child was found.
            return new FragmentFeedHeaderBinding((FrameLayout) rootView, ffProgress, ffRecycler,
                    ffSwipeRefresh, binding_stubContainer);
        }
        // Example: if both ffRecycler and stubContainer are absent, the break at ffRecycler fires
        // first, so only ffRecycler is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root rather than parent, which bind needs, while
        // parent still supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_feed_header, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
