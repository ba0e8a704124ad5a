/*
 * Gives typed access to the fragment_feed_profile layout, whose root is a NestedScrollView. The
 * fields cover an image button, a progress scroll container, a recycler, a SwipeRefreshLayout, and
 * a stub container wrapped in its own binding. The root is stored both as rootView and as
 * nestedContainerFeed. inflate loads the layout and calls bind, which resolves the children in a
 * fixed order and throws a NullPointerException naming the first id not found.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView;
import ru.renritec.uikit.stub.databinding.LayoutRenritecStubViewBinding;

public final class FragmentFeedProfileBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageButton ffCloseBtn;

    @NonNull
    public final NestedScrollView ffProgress;

    @NonNull
    public final BetterRecyclerView ffRecycler;

    @NonNull
    public final SwipeRefreshLayout ffSwipeRefresh;

    /**
     * This is the same object as rootView, because bind assigns it from the root rather than
     * looking it up.
     */
    @NonNull
    public final NestedScrollView nestedContainerFeed;

    @NonNull
    public final LayoutRenritecStubViewBinding stubContainer;

    public FragmentFeedProfileBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageButton ffCloseBtn, @NonNull NestedScrollView ffProgress,
            @NonNull BetterRecyclerView ffRecycler, @NonNull SwipeRefreshLayout ffSwipeRefresh,
            @NonNull NestedScrollView nestedContainerFeed,
            @NonNull LayoutRenritecStubViewBinding stubContainer) {
        this.rootView = rootView;
        this.ffCloseBtn = ffCloseBtn;
        this.ffProgress = ffProgress;
        this.ffRecycler = ffRecycler;
        this.ffSwipeRefresh = ffSwipeRefresh;
        this.nestedContainerFeed = nestedContainerFeed;
        this.stubContainer = stubContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedProfileBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the throw after this block reports the view that
        // failed. Lookups stop at the first null.
        missingId: {
            id = R.id.ffCloseBtn;
            ImageButton ffCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (ffCloseBtn == null) {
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

            // Taken from the root by cast because findChildViewById searches only below the root.
            // A root that is not a NestedScrollView throws ClassCastException here, before
            // stubContainer is looked up.
            NestedScrollView nestedContainerFeed = (NestedScrollView) rootView;

            id = R.id.stubContainer;
            View stubContainer = ViewBindings.findChildViewById(rootView, id);
            if (stubContainer == null) {
                break missingId;
            }
            // Wraps the found stub view. This nested bind checks the stub's inner views and can
            // throw its own exception.
            LayoutRenritecStubViewBinding binding_stubContainer = LayoutRenritecStubViewBinding.bind(stubContainer);

            // This cast is on the same object as the one for nestedContainerFeed, so it cannot
            // fail once that cast has passed.
            return new FragmentFeedProfileBinding((NestedScrollView) rootView, ffCloseBtn,
                    ffProgress, ffRecycler, ffSwipeRefresh, nestedContainerFeed,
                    binding_stubContainer);
        }
        // Example: if ffCloseBtn is absent, the very first lookup returns null with id set to
        // R.id.ffCloseBtn, so no other view is checked before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the NestedScrollView root that bind
        // expects, not parent.
        View root = inflater.inflate(R.layout.fragment_feed_profile, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }
}
