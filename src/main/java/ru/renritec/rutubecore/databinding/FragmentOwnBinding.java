/*
 * Holds typed references to the fifteen views of one layout: a FrameLayout root and fourteen
 * children, including two RecyclerViews, a SwipeRefreshLayout, a NestedScrollView, a ProgressBar
 * and several history and stub views. The static bind method takes an already inflated root, finds
 * each child by its R.id and hands them all to the constructor, which only stores them in final
 * public fields. Callers then reach the views through these fields and getRoot instead of looking
 * them up again. If any child cannot be found, bind throws rather than returning a partly filled
 * object.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.RoundedFrameLayout;
import ru.renritec.uikit.stub.RenritecStubView;
import ru.renritec.uikit.view.container.DisplayLimitedContainer;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot. Every field is
 * public and final, so the set of views is fixed once the object exists.
 */
public final class FragmentOwnBinding implements ViewBinding {
    /**
     * Must be a FrameLayout, because bind casts the view it receives to this type.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView accountOptionsRv;

    @NonNull
    public final SwipeRefreshLayout favRefresher;

    @NonNull
    public final ProgressBar fpProgressBar;

    /**
     * Typed only as View, so bind accepts any view class that carries this id.
     */
    @NonNull
    public final View fpProgressBg;

    @NonNull
    public final NestedScrollView fpcRoot;

    @NonNull
    public final RoundedFrameLayout historyEmptyStub;

    @NonNull
    public final AppCompatButton historyEmptyStubButton;

    @NonNull
    public final LinearLayoutCompat historyLayout;

    @NonNull
    public final TextView historyLink;

    @NonNull
    public final ImageView historyLinkArrow;

    /**
     * Has the same RecyclerView type as accountOptionsRv, so only the id in bind tells the two
     * apart.
     */
    @NonNull
    public final RecyclerView historyRecycler;

    @NonNull
    public final View separator;

    @NonNull
    public final DisplayLimitedContainer stubContainer;

    @NonNull
    public final RenritecStubView stubView;

    public FragmentOwnBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView accountOptionsRv,
            @NonNull SwipeRefreshLayout favRefresher, @NonNull ProgressBar fpProgressBar,
            @NonNull View fpProgressBg, @NonNull NestedScrollView fpcRoot,
            @NonNull RoundedFrameLayout historyEmptyStub,
            @NonNull AppCompatButton historyEmptyStubButton,
            @NonNull LinearLayoutCompat historyLayout, @NonNull TextView historyLink,
            @NonNull ImageView historyLinkArrow, @NonNull RecyclerView historyRecycler,
            @NonNull View separator, @NonNull DisplayLimitedContainer stubContainer,
            @NonNull RenritecStubView stubView) {
        this.rootView = rootView;
        this.accountOptionsRv = accountOptionsRv;
        this.favRefresher = favRefresher;
        this.fpProgressBar = fpProgressBar;
        this.fpProgressBg = fpProgressBg;
        this.fpcRoot = fpcRoot;
        this.historyEmptyStub = historyEmptyStub;
        this.historyEmptyStubButton = historyEmptyStubButton;
        this.historyLayout = historyLayout;
        this.historyLink = historyLink;
        this.historyLinkArrow = historyLinkArrow;
        this.historyRecycler = historyRecycler;
        this.separator = separator;
        this.stubContainer = stubContainer;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that bind received, narrowing the View return type that
        // ViewBinding declares.
        return rootView;
    }

    /**
     * Expects a root inflated from the matching layout and does no inflation itself. Each found
     * view is assigned to its declared type, so a view with the right id but a different class
     * fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static FragmentOwnBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with the id last looked up.
        int id;
        // The labeled block gives every failed lookup one shared error path. Running to the end of
        // the block means success and returns, while any break skips that return.
        missingId: {
            id = R.id.accountOptionsRv;
            RecyclerView accountOptionsRv = ViewBindings.findChildViewById(rootView, id);
            if (accountOptionsRv == null) {
                break missingId;
            }

            // The lookup order decides which id is reported. If both favRefresher and historyLink
            // were absent, the break happens here with id set to R.id.favRefresher, and
            // historyLink is never checked.
            id = R.id.favRefresher;
            SwipeRefreshLayout favRefresher = ViewBindings.findChildViewById(rootView, id);
            if (favRefresher == null) {
                break missingId;
            }

            id = R.id.fpProgressBar;
            ProgressBar fpProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fpProgressBar == null) {
                break missingId;
            }

            id = R.id.fpProgressBg;
            View fpProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (fpProgressBg == null) {
                break missingId;
            }

            id = R.id.fpcRoot;
            NestedScrollView fpcRoot = ViewBindings.findChildViewById(rootView, id);
            if (fpcRoot == null) {
                break missingId;
            }

            id = R.id.historyEmptyStub;
            RoundedFrameLayout historyEmptyStub = ViewBindings.findChildViewById(rootView, id);
            if (historyEmptyStub == null) {
                break missingId;
            }

            id = R.id.historyEmptyStubButton;
            AppCompatButton historyEmptyStubButton = ViewBindings.findChildViewById(rootView, id);
            if (historyEmptyStubButton == null) {
                break missingId;
            }

            id = R.id.historyLayout;
            LinearLayoutCompat historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.historyLink;
            TextView historyLink = ViewBindings.findChildViewById(rootView, id);
            if (historyLink == null) {
                break missingId;
            }

            id = R.id.historyLinkArrow;
            ImageView historyLinkArrow = ViewBindings.findChildViewById(rootView, id);
            if (historyLinkArrow == null) {
                break missingId;
            }

            id = R.id.historyRecycler;
            RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (historyRecycler == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.stubContainer;
            DisplayLimitedContainer stubContainer = ViewBindings.findChildViewById(rootView, id);
            if (stubContainer == null) {
                break missingId;
            }

            id = R.id.stubView;
            RenritecStubView stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            // The cast runs only after all fourteen children were found, so a root of another
            // class fails here with ClassCastException, not with the missing-view message.
            return new FragmentOwnBinding((FrameLayout) rootView, accountOptionsRv, favRefresher,
                    fpProgressBar, fpProgressBg, fpcRoot, historyEmptyStub, historyEmptyStubButton,
                    historyLayout, historyLink, historyLinkArrow, historyRecycler, separator,
                    stubContainer, stubView);
        }
        // Turns the numeric id of the failed lookup into its resource name, so the message names
        // the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, and no binding object is created on this
        // path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
