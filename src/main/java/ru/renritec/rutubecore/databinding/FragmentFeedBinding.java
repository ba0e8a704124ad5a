/*
 * Gives typed access to the views of the fragment_feed layout, whose root is a LinearLayout. These
 * include a background frame, three NestedScrollView containers, two text views, a recycler, a
 * SwipeRefreshLayout, a shimmer view, and a stub container wrapped in its own binding. inflate
 * builds the tree, optionally adds it to a parent, and hands it to bind. bind resolves each child
 * by id in order and throws on the first one it cannot find. The root is stored twice, as rootView
 * and as feedLayout.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView;
import ru.renritec.uikit.stub.databinding.LayoutRenritecStubViewBinding;
import unnamed.ShimmerView;

public final class FragmentFeedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout backgroundCover;

    @NonNull
    public final LinearLayout feedLayout;

    @NonNull
    public final NestedScrollView ffError;

    @NonNull
    public final TextView ffErrorTitle;

    @NonNull
    public final TextView ffErrorTitle2;

    @NonNull
    public final NestedScrollView ffProgress;

    @NonNull
    public final BetterRecyclerView ffRecycler;

    @NonNull
    public final SwipeRefreshLayout ffSwipeRefresh;

    @NonNull
    public final NestedScrollView nestedContainerFeed;

    @NonNull
    public final ShimmerView shimmer;

    /**
     * This field is a binding object, not a view: the child with id stubContainer is wrapped by
     * LayoutRenritecStubViewBinding.bind, and the views inside it are reached through that
     * binding.
     */
    @NonNull
    public final LayoutRenritecStubViewBinding stubContainer;

    /**
     * Stores the references as given. Only bind checks that they exist and belong to one tree.
     */
    public FragmentFeedBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout backgroundCover, @NonNull LinearLayout feedLayout,
            @NonNull NestedScrollView ffError, @NonNull TextView ffErrorTitle,
            @NonNull TextView ffErrorTitle2, @NonNull NestedScrollView ffProgress,
            @NonNull BetterRecyclerView ffRecycler, @NonNull SwipeRefreshLayout ffSwipeRefresh,
            @NonNull NestedScrollView nestedContainerFeed, @NonNull ShimmerView shimmer,
            @NonNull LayoutRenritecStubViewBinding stubContainer) {
        this.rootView = rootView;
        this.backgroundCover = backgroundCover;
        this.feedLayout = feedLayout;
        this.ffError = ffError;
        this.ffErrorTitle = ffErrorTitle;
        this.ffErrorTitle2 = ffErrorTitle2;
        this.ffProgress = ffProgress;
        this.ffRecycler = ffRecycler;
        this.ffSwipeRefresh = ffSwipeRefresh;
        this.nestedContainerFeed = nestedContainerFeed;
        this.shimmer = shimmer;
        this.stubContainer = stubContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedBinding bind(@NonNull View rootView) {
        int id;
        // Uses the same labeled-block pattern as the other bind methods: id tracks the current
        // lookup so the throw after the block can name the view that is missing.
        missingId: {
            id = R.id.backgroundCover;
            FrameLayout backgroundCover = ViewBindings.findChildViewById(rootView, id);
            if (backgroundCover == null) {
                break missingId;
            }

            // feedLayout is the root itself, taken by cast rather than looked up, because
            // findChildViewById searches only below the root. A root that is not a LinearLayout
            // throws ClassCastException here, before the later lookups run.
            LinearLayout feedLayout = (LinearLayout) rootView;

            id = R.id.ffError;
            NestedScrollView ffError = ViewBindings.findChildViewById(rootView, id);
            if (ffError == null) {
                break missingId;
            }

            id = R.id.ffErrorTitle;
            TextView ffErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (ffErrorTitle == null) {
                break missingId;
            }

            id = R.id.ffErrorTitle2;
            TextView ffErrorTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (ffErrorTitle2 == null) {
                break missingId;
            }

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

            id = R.id.nestedContainerFeed;
            NestedScrollView nestedContainerFeed = ViewBindings.findChildViewById(rootView, id);
            if (nestedContainerFeed == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.stubContainer;
            // Held as a plain View because the field stores a binding rather than the view. The
            // null check must run before the nested bind is called.
            View stubContainer = ViewBindings.findChildViewById(rootView, id);
            if (stubContainer == null) {
                break missingId;
            }
            // The nested bind does its own id checks for views inside the stub and may throw on
            // its own. This method does not catch that exception.
            LayoutRenritecStubViewBinding binding_stubContainer = LayoutRenritecStubViewBinding.bind(stubContainer);

            return new FragmentFeedBinding((LinearLayout) rootView, backgroundCover, feedLayout,
                    ffError, ffErrorTitle, ffErrorTitle2, ffProgress, ffRecycler, ffSwipeRefresh,
                    nestedContainerFeed, shimmer, binding_stubContainer);
        }
        // Example: in a tree with every view except shimmer, the lookups through
        // nestedContainerFeed pass. id then becomes R.id.shimmer, the lookup returns null, and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root instead
        // of parent, which bind needs. parent is still passed so the root's layout parameters are
        // resolved against it.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly. The view is added before bind runs.
            parent.addView(root);
        }
        // Any view that is missing surfaces here as the NullPointerException thrown by bind.
        return bind(root);
    }
}
