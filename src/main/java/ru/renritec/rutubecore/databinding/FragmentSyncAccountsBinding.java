/*
 * Binds the sync-accounts screen layout to typed fields. bind(View) looks up twelve child views by
 * resource id. Only when every one is found does it build an immutable holder whose public final
 * fields give direct access to them and whose getRoot returns the view passed in as a FrameLayout.
 * Callers never see a partly filled instance, because a missing id ends binding with a
 * NullPointerException naming that id.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentSyncAccountsBinding implements ViewBinding {
    /**
     * The view passed to bind, kept after a cast to FrameLayout; getRoot returns it and it is
     * never looked up by id.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final FrameLayout closeButtonContainer;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatButton syncButton;

    @NonNull
    public final FrameLayout syncButtonContainer;

    @NonNull
    public final TextView syncFavoritesCount;

    @NonNull
    public final TextView syncHistoryCount;

    @NonNull
    public final FrameLayout syncLayout;

    @NonNull
    public final FrameLayout syncProgress;

    @NonNull
    public final TextView syncSubscriptionsCount;

    @NonNull
    public final TextView syncWatchLatterCount;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private FragmentSyncAccountsBinding(@NonNull FrameLayout rootView,
            @NonNull Button closeButton, @NonNull FrameLayout closeButtonContainer,
            @NonNull ImageView logo, @NonNull ProgressBar progress,
            @NonNull AppCompatButton syncButton, @NonNull FrameLayout syncButtonContainer,
            @NonNull TextView syncFavoritesCount, @NonNull TextView syncHistoryCount,
            @NonNull FrameLayout syncLayout, @NonNull FrameLayout syncProgress,
            @NonNull TextView syncSubscriptionsCount, @NonNull TextView syncWatchLatterCount) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.closeButtonContainer = closeButtonContainer;
        this.logo = logo;
        this.progress = progress;
        this.syncButton = syncButton;
        this.syncButtonContainer = syncButtonContainer;
        this.syncFavoritesCount = syncFavoritesCount;
        this.syncHistoryCount = syncHistoryCount;
        this.syncLayout = syncLayout;
        this.syncProgress = syncProgress;
        this.syncSubscriptionsCount = syncSubscriptionsCount;
        this.syncWatchLatterCount = syncWatchLatterCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Searches below rootView for each required id in a fixed order, and the first id not found
     * stops the search. When several are missing, the error names only the earliest; with both
     * logo and progress absent, it reports logo.
     */
    @NonNull
    public static FragmentSyncAccountsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw below;
        // finishing the block returns the holder instead.
        missingId: {
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.closeButtonContainer;
            FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.syncButton;
            AppCompatButton syncButton = ViewBindings.findChildViewById(rootView, id);
            if (syncButton == null) {
                break missingId;
            }

            id = R.id.syncButtonContainer;
            FrameLayout syncButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (syncButtonContainer == null) {
                break missingId;
            }

            id = R.id.syncFavoritesCount;
            TextView syncFavoritesCount = ViewBindings.findChildViewById(rootView, id);
            if (syncFavoritesCount == null) {
                break missingId;
            }

            id = R.id.syncHistoryCount;
            TextView syncHistoryCount = ViewBindings.findChildViewById(rootView, id);
            if (syncHistoryCount == null) {
                break missingId;
            }

            id = R.id.syncLayout;
            FrameLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
            if (syncLayout == null) {
                break missingId;
            }

            id = R.id.syncProgress;
            FrameLayout syncProgress = ViewBindings.findChildViewById(rootView, id);
            if (syncProgress == null) {
                break missingId;
            }

            id = R.id.syncSubscriptionsCount;
            TextView syncSubscriptionsCount = ViewBindings.findChildViewById(rootView, id);
            if (syncSubscriptionsCount == null) {
                break missingId;
            }

            id = R.id.syncWatchLatterCount;
            TextView syncWatchLatterCount = ViewBindings.findChildViewById(rootView, id);
            if (syncWatchLatterCount == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all children are found, so a root of
            // another type fails here with a ClassCastException rather than the missing-view
            // error.
            return new FragmentSyncAccountsBinding((FrameLayout) rootView, closeButton,
                    closeButtonContainer, logo, progress, syncButton, syncButtonContainer,
                    syncFavoritesCount, syncHistoryCount, syncLayout, syncProgress,
                    syncSubscriptionsCount, syncWatchLatterCount);
        }
        // Turns the numeric id into its full resource name so the message is readable. An absent
        // logo view gives a message ending in the qualified name of the logo id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
