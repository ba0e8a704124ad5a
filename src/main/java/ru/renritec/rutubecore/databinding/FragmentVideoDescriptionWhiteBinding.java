/*
 * Holds typed references to the views of one inflated layout whose root is a PlayerTabletLayout,
 * so callers read fields instead of searching by id. The static bind method is the only way to
 * create an instance. It looks up every required view under a given root in a fixed order, wraps
 * the included comment block in its own binding, and passes all of them to the private
 * constructor. If any lookup returns null, bind stops at that view and throws with its resource
 * name, so an instance exists only when every view was found.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.renritec.common.likes.main.view.LikesView;
import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.LoadingButton;
import ru.renritec.rutubecore.ui.view.PlayerTabletLayout;
import ru.renritec.rutubecore.ui.view.SubscribeButton;
import ru.renritec.rutubecore.ui.view.playerBottomActionsLayout.PlayerBottomActionsLayout;

/**
 * Every field is final and set once by the constructor. All of them are non-null because bind
 * refuses to build the object otherwise, and the private root and fvdPlayerTabletLayout refer to
 * the same view object.
 */
public final class FragmentVideoDescriptionWhiteBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, exposed only through getRoot so callers reach it through the
     * ViewBinding interface method.
     */
    @NonNull
    private final PlayerTabletLayout rootView;

    @NonNull
    public final LoadingButton addToWatchLaterBtn;

    @NonNull
    public final ImageView authorAvatar;

    @NonNull
    public final FrameLayout authorAvatarWrapper;

    @NonNull
    public final ConstraintLayout authorLayout;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final View authorSeparator;

    @NonNull
    public final TextView authorSubscriptionCount;

    @NonNull
    public final TextView categoryHeader;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final AppCompatTextView chatButton;

    /**
     * Not a view but a nested binding for the included comment layout; the views inside that
     * include are reached through this object's own fields rather than through fields of this
     * class.
     */
    @NonNull
    public final LayoutVideoPageCommentBinding commentBlock;

    @NonNull
    public final View commentSeparatorBottom;

    @NonNull
    public final View commentSeparatorTop;

    @NonNull
    public final TextView donateButton;

    @NonNull
    public final AppCompatTextView donationButton;

    @NonNull
    public final TextView fullDescriptionDate;

    @NonNull
    public final RelativeLayout fullDescriptionLayout;

    @NonNull
    public final View fullDescriptionSeparator;

    @NonNull
    public final TextView fullDescriptionText;

    @NonNull
    public final RelativeLayout fvdAppBarChild;

    @NonNull
    public final AppBarLayout fvdAppBarLayout;

    @NonNull
    public final PlayerBottomActionsLayout fvdBottomOverlayCont;

    @NonNull
    public final CoordinatorLayout fvdCoordinatorLayout;

    @NonNull
    public final FrameLayout fvdCoordinatorVideoListContainerBottom;

    @NonNull
    public final FrameLayout fvdCoordinatorVideoListContainerTop;

    @NonNull
    public final FrameLayout fvdDescriptionError;

    @NonNull
    public final FrameLayout fvdLeftCont;

    @NonNull
    public final ScrollView fvdLeftScrollView;

    @NonNull
    public final FrameLayout fvdNextFeedFragmentContainer;

    /**
     * Same object as rootView. bind casts the root itself rather than searching for it, so this
     * field is a public, typed alias of the private root.
     */
    @NonNull
    public final PlayerTabletLayout fvdPlayerTabletLayout;

    @NonNull
    public final FrameLayout fvdRightCont;

    @NonNull
    public final TextView fvdVideoUnavailable;

    @NonNull
    public final LinearLayout likeItemsLayout;

    @NonNull
    public final LikesView likes;

    @NonNull
    public final HorizontalScrollView mainControlsLayout;

    @NonNull
    public final View recommendationSeparator;

    @NonNull
    public final AppCompatTextView shareArrowButton;

    @NonNull
    public final AppCompatImageView showFullDescriptionButton;

    @NonNull
    public final SubscribeButton subscribeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView topButton;

    @NonNull
    public final AppCompatTextView tvProgramButton;

    @NonNull
    public final AppCompatImageView verifyIcon;

    @NonNull
    public final TextView videoDetails;

    @NonNull
    public final AppCompatTextView watchLaterButton;

    /**
     * Private so that only bind, after confirming every view exists, can create an instance; the
     * arguments follow the field order one for one.
     */
    private FragmentVideoDescriptionWhiteBinding(@NonNull PlayerTabletLayout rootView,
            @NonNull LoadingButton addToWatchLaterBtn, @NonNull ImageView authorAvatar,
            @NonNull FrameLayout authorAvatarWrapper, @NonNull ConstraintLayout authorLayout,
            @NonNull TextView authorName, @NonNull View authorSeparator,
            @NonNull TextView authorSubscriptionCount, @NonNull TextView categoryHeader,
            @NonNull TextView categoryText, @NonNull AppCompatTextView chatButton,
            @NonNull LayoutVideoPageCommentBinding commentBlock,
            @NonNull View commentSeparatorBottom, @NonNull View commentSeparatorTop,
            @NonNull TextView donateButton, @NonNull AppCompatTextView donationButton,
            @NonNull TextView fullDescriptionDate, @NonNull RelativeLayout fullDescriptionLayout,
            @NonNull View fullDescriptionSeparator, @NonNull TextView fullDescriptionText,
            @NonNull RelativeLayout fvdAppBarChild, @NonNull AppBarLayout fvdAppBarLayout,
            @NonNull PlayerBottomActionsLayout fvdBottomOverlayCont,
            @NonNull CoordinatorLayout fvdCoordinatorLayout,
            @NonNull FrameLayout fvdCoordinatorVideoListContainerBottom,
            @NonNull FrameLayout fvdCoordinatorVideoListContainerTop,
            @NonNull FrameLayout fvdDescriptionError, @NonNull FrameLayout fvdLeftCont,
            @NonNull ScrollView fvdLeftScrollView, @NonNull FrameLayout fvdNextFeedFragmentContainer,
            @NonNull PlayerTabletLayout fvdPlayerTabletLayout, @NonNull FrameLayout fvdRightCont,
            @NonNull TextView fvdVideoUnavailable, @NonNull LinearLayout likeItemsLayout,
            @NonNull LikesView likes, @NonNull HorizontalScrollView mainControlsLayout,
            @NonNull View recommendationSeparator, @NonNull AppCompatTextView shareArrowButton,
            @NonNull AppCompatImageView showFullDescriptionButton,
            @NonNull SubscribeButton subscribeButton, @NonNull TextView title,
            @NonNull AppCompatTextView topButton, @NonNull AppCompatTextView tvProgramButton,
            @NonNull AppCompatImageView verifyIcon, @NonNull TextView videoDetails,
            @NonNull AppCompatTextView watchLaterButton) {
        // Plain assignments with no null checks; the non-null contract holds only because bind is
        // the sole caller and leaves early on any null lookup.
        this.rootView = rootView;
        this.addToWatchLaterBtn = addToWatchLaterBtn;
        this.authorAvatar = authorAvatar;
        this.authorAvatarWrapper = authorAvatarWrapper;
        this.authorLayout = authorLayout;
        this.authorName = authorName;
        this.authorSeparator = authorSeparator;
        this.authorSubscriptionCount = authorSubscriptionCount;
        this.categoryHeader = categoryHeader;
        this.categoryText = categoryText;
        this.chatButton = chatButton;
        this.commentBlock = commentBlock;
        this.commentSeparatorBottom = commentSeparatorBottom;
        this.commentSeparatorTop = commentSeparatorTop;
        this.donateButton = donateButton;
        this.donationButton = donationButton;
        this.fullDescriptionDate = fullDescriptionDate;
        this.fullDescriptionLayout = fullDescriptionLayout;
        this.fullDescriptionSeparator = fullDescriptionSeparator;
        this.fullDescriptionText = fullDescriptionText;
        this.fvdAppBarChild = fvdAppBarChild;
        this.fvdAppBarLayout = fvdAppBarLayout;
        this.fvdBottomOverlayCont = fvdBottomOverlayCont;
        this.fvdCoordinatorLayout = fvdCoordinatorLayout;
        this.fvdCoordinatorVideoListContainerBottom = fvdCoordinatorVideoListContainerBottom;
        this.fvdCoordinatorVideoListContainerTop = fvdCoordinatorVideoListContainerTop;
        this.fvdDescriptionError = fvdDescriptionError;
        this.fvdLeftCont = fvdLeftCont;
        this.fvdLeftScrollView = fvdLeftScrollView;
        this.fvdNextFeedFragmentContainer = fvdNextFeedFragmentContainer;
        this.fvdPlayerTabletLayout = fvdPlayerTabletLayout;
        this.fvdRightCont = fvdRightCont;
        this.fvdVideoUnavailable = fvdVideoUnavailable;
        this.likeItemsLayout = likeItemsLayout;
        this.likes = likes;
        this.mainControlsLayout = mainControlsLayout;
        this.recommendationSeparator = recommendationSeparator;
        this.shareArrowButton = shareArrowButton;
        this.showFullDescriptionButton = showFullDescriptionButton;
        this.subscribeButton = subscribeButton;
        this.title = title;
        this.topButton = topButton;
        this.tvProgramButton = tvProgramButton;
        this.verifyIcon = verifyIcon;
        this.videoDetails = videoDetails;
        this.watchLaterButton = watchLaterButton;
    }

    /**
     * Satisfies ViewBinding with a narrowed return type, letting callers work with the root as a
     * PlayerTabletLayout without casting.
     */
    @Override
    @NonNull
    public PlayerTabletLayout getRoot() {
        // Returns the stored root; nothing is looked up again after bind, so the same reference
        // comes back for the binding's whole life.
        return rootView;
    }

    /**
     * Works on a hierarchy that has already been inflated and neither inflates nor attaches
     * anything. Lookups run in the order written, and the first null ends the search, so a call
     * reports only one missing view even when several are absent. The root must be a
     * PlayerTabletLayout, or a cast below throws ClassCastException instead of the missing-view
     * report.
     */
    @NonNull
    public static FragmentVideoDescriptionWhiteBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The block ends either in the return at its bottom or in a break. Any break skips to the
        // error code after the block, with id still holding the id of the view that was not found.
        missingId: {
            // Assigning id before each lookup is what lets the error path name the view; moving an
            // assignment after its lookup would make a failure report the previous view's id
            // instead.
            id = R.id.addToWatchLaterBtn;
            // findChildViewById searches the root's children and their descendants but never
            // matches the root itself, and yields null when no view has this id. Its generic
            // result is checked against the declared local type, so a view of another class under
            // this id fails here with ClassCastException.
            LoadingButton addToWatchLaterBtn = ViewBindings.findChildViewById(rootView, id);
            if (addToWatchLaterBtn == null) {
                break missingId;
            }

            // Each remaining step repeats the same pattern: set id, search, break on null. A newly
            // required view needs all three steps, a field, and its argument added at the matching
            // constructor position.
            id = R.id.authorAvatar;
            ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (authorAvatar == null) {
                break missingId;
            }

            id = R.id.authorAvatarWrapper;
            FrameLayout authorAvatarWrapper = ViewBindings.findChildViewById(rootView, id);
            if (authorAvatarWrapper == null) {
                break missingId;
            }

            id = R.id.authorLayout;
            ConstraintLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
            if (authorLayout == null) {
                break missingId;
            }

            id = R.id.authorName;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.authorSeparator;
            View authorSeparator = ViewBindings.findChildViewById(rootView, id);
            if (authorSeparator == null) {
                break missingId;
            }

            id = R.id.authorSubscriptionCount;
            TextView authorSubscriptionCount = ViewBindings.findChildViewById(rootView, id);
            if (authorSubscriptionCount == null) {
                break missingId;
            }

            id = R.id.categoryHeader;
            TextView categoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (categoryHeader == null) {
                break missingId;
            }

            id = R.id.categoryText;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.chatButton;
            AppCompatTextView chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.commentBlock;
            // The included layout's root is fetched as a plain View because only its id matters
            // here; its contents are resolved by the nested binding on the next step.
            View commentBlock = ViewBindings.findChildViewById(rootView, id);
            if (commentBlock == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining lookups, so it runs even if a later
            // view turns out to be missing; anything it throws propagates straight out of this
            // method.
            LayoutVideoPageCommentBinding binding_commentBlock = LayoutVideoPageCommentBinding.bind(commentBlock);

            id = R.id.commentSeparatorBottom;
            View commentSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (commentSeparatorBottom == null) {
                break missingId;
            }

            id = R.id.commentSeparatorTop;
            View commentSeparatorTop = ViewBindings.findChildViewById(rootView, id);
            if (commentSeparatorTop == null) {
                break missingId;
            }

            id = R.id.donateButton;
            TextView donateButton = ViewBindings.findChildViewById(rootView, id);
            if (donateButton == null) {
                break missingId;
            }

            id = R.id.donationButton;
            AppCompatTextView donationButton = ViewBindings.findChildViewById(rootView, id);
            if (donationButton == null) {
                break missingId;
            }

            id = R.id.fullDescriptionDate;
            TextView fullDescriptionDate = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionDate == null) {
                break missingId;
            }

            id = R.id.fullDescriptionLayout;
            RelativeLayout fullDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.fullDescriptionSeparator;
            View fullDescriptionSeparator = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionSeparator == null) {
                break missingId;
            }

            id = R.id.fullDescriptionText;
            TextView fullDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (fullDescriptionText == null) {
                break missingId;
            }

            id = R.id.fvdAppBarChild;
            RelativeLayout fvdAppBarChild = ViewBindings.findChildViewById(rootView, id);
            if (fvdAppBarChild == null) {
                break missingId;
            }

            id = R.id.fvdAppBarLayout;
            AppBarLayout fvdAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (fvdAppBarLayout == null) {
                break missingId;
            }

            id = R.id.fvdBottomOverlayCont;
            PlayerBottomActionsLayout fvdBottomOverlayCont = ViewBindings.findChildViewById(rootView, id);
            if (fvdBottomOverlayCont == null) {
                break missingId;
            }

            id = R.id.fvdCoordinatorLayout;
            CoordinatorLayout fvdCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (fvdCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.fvdCoordinatorVideoListContainerBottom;
            FrameLayout fvdCoordinatorVideoListContainerBottom = ViewBindings.findChildViewById(rootView, id);
            if (fvdCoordinatorVideoListContainerBottom == null) {
                break missingId;
            }

            id = R.id.fvdCoordinatorVideoListContainerTop;
            FrameLayout fvdCoordinatorVideoListContainerTop = ViewBindings.findChildViewById(rootView, id);
            if (fvdCoordinatorVideoListContainerTop == null) {
                break missingId;
            }

            id = R.id.fvdDescriptionError;
            FrameLayout fvdDescriptionError = ViewBindings.findChildViewById(rootView, id);
            if (fvdDescriptionError == null) {
                break missingId;
            }

            id = R.id.fvdLeftCont;
            FrameLayout fvdLeftCont = ViewBindings.findChildViewById(rootView, id);
            if (fvdLeftCont == null) {
                break missingId;
            }

            id = R.id.fvdLeftScrollView;
            ScrollView fvdLeftScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fvdLeftScrollView == null) {
                break missingId;
            }

            id = R.id.fvdNextFeedFragmentContainer;
            FrameLayout fvdNextFeedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fvdNextFeedFragmentContainer == null) {
                break missingId;
            }

            // Not looked up, because the root is this view and the child search could not return
            // it. For example, if the root were a FrameLayout and every view above existed, this
            // cast would throw ClassCastException before fvdRightCont is checked.
            PlayerTabletLayout fvdPlayerTabletLayout = (PlayerTabletLayout) rootView;

            id = R.id.fvdRightCont;
            FrameLayout fvdRightCont = ViewBindings.findChildViewById(rootView, id);
            if (fvdRightCont == null) {
                break missingId;
            }

            id = R.id.fvdVideoUnavailable;
            TextView fvdVideoUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (fvdVideoUnavailable == null) {
                break missingId;
            }

            id = R.id.likeItemsLayout;
            LinearLayout likeItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeItemsLayout == null) {
                break missingId;
            }

            id = R.id.likes;
            LikesView likes = ViewBindings.findChildViewById(rootView, id);
            if (likes == null) {
                break missingId;
            }

            id = R.id.mainControlsLayout;
            HorizontalScrollView mainControlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainControlsLayout == null) {
                break missingId;
            }

            id = R.id.recommendationSeparator;
            View recommendationSeparator = ViewBindings.findChildViewById(rootView, id);
            if (recommendationSeparator == null) {
                break missingId;
            }

            id = R.id.shareArrowButton;
            AppCompatTextView shareArrowButton = ViewBindings.findChildViewById(rootView, id);
            if (shareArrowButton == null) {
                break missingId;
            }

            id = R.id.showFullDescriptionButton;
            AppCompatImageView showFullDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (showFullDescriptionButton == null) {
                break missingId;
            }

            id = R.id.subscribeButton;
            SubscribeButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topButton;
            AppCompatTextView topButton = ViewBindings.findChildViewById(rootView, id);
            if (topButton == null) {
                break missingId;
            }

            id = R.id.tvProgramButton;
            AppCompatTextView tvProgramButton = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramButton == null) {
                break missingId;
            }

            id = R.id.verifyIcon;
            AppCompatImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (verifyIcon == null) {
                break missingId;
            }

            id = R.id.videoDetails;
            TextView videoDetails = ViewBindings.findChildViewById(rootView, id);
            if (videoDetails == null) {
                break missingId;
            }

            // This is the last required lookup. Once it succeeds every local is non-null and the
            // constructor call below can run.
            id = R.id.watchLaterButton;
            AppCompatTextView watchLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (watchLaterButton == null) {
                break missingId;
            }

            // rootView is cast again for the root parameter, giving the same reference already
            // held by fvdPlayerTabletLayout.
            return new FragmentVideoDescriptionWhiteBinding((PlayerTabletLayout) rootView,
                    addToWatchLaterBtn, authorAvatar, authorAvatarWrapper, authorLayout, authorName,
                    authorSeparator, authorSubscriptionCount, categoryHeader, categoryText,
                    chatButton, binding_commentBlock, commentSeparatorBottom, commentSeparatorTop,
                    donateButton, donationButton, fullDescriptionDate, fullDescriptionLayout,
                    fullDescriptionSeparator, fullDescriptionText, fvdAppBarChild, fvdAppBarLayout,
                    fvdBottomOverlayCont, fvdCoordinatorLayout,
                    fvdCoordinatorVideoListContainerBottom, fvdCoordinatorVideoListContainerTop,
                    fvdDescriptionError, fvdLeftCont, fvdLeftScrollView,
                    fvdNextFeedFragmentContainer, fvdPlayerTabletLayout, fvdRightCont,
                    fvdVideoUnavailable, likeItemsLayout, likes, mainControlsLayout,
                    recommendationSeparator, shareArrowButton, showFullDescriptionButton,
                    subscribeButton, title, topButton, tvProgramButton, verifyIcon, videoDetails,
                    watchLaterButton);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:id/name form, so a missing authorName yields a name ending in id/authorName. It
        // throws Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing view, so after that view is restored another
        // run may report a different missing one further down the order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
