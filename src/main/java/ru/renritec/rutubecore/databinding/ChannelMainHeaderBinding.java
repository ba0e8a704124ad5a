/*
 * Gives typed access to the views of a channel header whose root is a ConstraintLayout, so callers
 * use fields instead of repeated id lookups. bind is the only entry point here. It takes a view
 * tree that has already been inflated, looks up eleven child views by id in a fixed order, and
 * passes them with the root to the constructor. If any lookup fails, it stops at that view and
 * throws, so a binding that is returned has every field filled. getRoot returns the same root that
 * bind received.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.adapter.feed.channelHeader.DonateButtonView;
import ru.renritec.rutubecore.ui.view.SubscribeButton;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from.
 */
public final class ChannelMainHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline centralGuideline;

    @NonNull
    public final ImageView chanBackground;

    @NonNull
    public final DonateButtonView donateButton;

    @NonNull
    public final ImageView ftAvatarImage;

    @NonNull
    public final CardView ftAvatarImageCardView;

    @NonNull
    public final ConstraintLayout ftChannelHeaderToolbar;

    @NonNull
    public final SubscribeButton ftSubscribe;

    @NonNull
    public final TextView ftSubscriptionsCount;

    @NonNull
    public final TextView ftTitle;

    @NonNull
    public final AppCompatImageView iconTenThousandSubsRkn;

    @NonNull
    public final AppCompatImageView verifyIconChannel;

    /**
     * Stores the references as given, with no lookup or check. bind is the path that verifies each
     * view exists before calling this.
     */
    public ChannelMainHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline centralGuideline, @NonNull ImageView chanBackground,
            @NonNull DonateButtonView donateButton, @NonNull ImageView ftAvatarImage,
            @NonNull CardView ftAvatarImageCardView,
            @NonNull ConstraintLayout ftChannelHeaderToolbar, @NonNull SubscribeButton ftSubscribe,
            @NonNull TextView ftSubscriptionsCount, @NonNull TextView ftTitle,
            @NonNull AppCompatImageView iconTenThousandSubsRkn,
            @NonNull AppCompatImageView verifyIconChannel) {
        this.rootView = rootView;
        this.centralGuideline = centralGuideline;
        this.chanBackground = chanBackground;
        this.donateButton = donateButton;
        this.ftAvatarImage = ftAvatarImage;
        this.ftAvatarImageCardView = ftAvatarImageCardView;
        this.ftChannelHeaderToolbar = ftChannelHeaderToolbar;
        this.ftSubscribe = ftSubscribe;
        this.ftSubscriptionsCount = ftSubscriptionsCount;
        this.ftTitle = ftTitle;
        this.iconTenThousandSubsRkn = iconTenThousandSubsRkn;
        this.verifyIconChannel = verifyIconChannel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelMainHeaderBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id of
        // the lookup that failed, and the code after the block can name that view.
        int id;
        // Each break leaves this block, skips the return and falls through to the throw. Lookups
        // run in the order written, so only the first absent view is reported.
        missingId: {
            id = R.id.centralGuideline;
            // findChildViewById returns null when no view under rootView carries the id. The
            // result type is inferred from the variable, so a view of another class with this id
            // fails with ClassCastException here rather than returning null.
            Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centralGuideline == null) {
                break missingId;
            }

            id = R.id.chanBackground;
            ImageView chanBackground = ViewBindings.findChildViewById(rootView, id);
            if (chanBackground == null) {
                break missingId;
            }

            id = R.id.donateButton;
            DonateButtonView donateButton = ViewBindings.findChildViewById(rootView, id);
            if (donateButton == null) {
                break missingId;
            }

            id = R.id.ftAvatarImage;
            ImageView ftAvatarImage = ViewBindings.findChildViewById(rootView, id);
            if (ftAvatarImage == null) {
                break missingId;
            }

            id = R.id.ftAvatarImageCardView;
            CardView ftAvatarImageCardView = ViewBindings.findChildViewById(rootView, id);
            if (ftAvatarImageCardView == null) {
                break missingId;
            }

            id = R.id.ftChannelHeaderToolbar;
            ConstraintLayout ftChannelHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ftChannelHeaderToolbar == null) {
                break missingId;
            }

            id = R.id.ftSubscribe;
            SubscribeButton ftSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (ftSubscribe == null) {
                break missingId;
            }

            id = R.id.ftSubscriptionsCount;
            TextView ftSubscriptionsCount = ViewBindings.findChildViewById(rootView, id);
            if (ftSubscriptionsCount == null) {
                break missingId;
            }

            id = R.id.ftTitle;
            TextView ftTitle = ViewBindings.findChildViewById(rootView, id);
            if (ftTitle == null) {
                break missingId;
            }

            id = R.id.iconTenThousandSubsRkn;
            AppCompatImageView iconTenThousandSubsRkn = ViewBindings.findChildViewById(rootView, id);
            if (iconTenThousandSubsRkn == null) {
                break missingId;
            }

            id = R.id.verifyIconChannel;
            AppCompatImageView verifyIconChannel = ViewBindings.findChildViewById(rootView, id);
            if (verifyIconChannel == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs
            // only after all eleven children were found.
            return new ChannelMainHeaderBinding((ConstraintLayout) rootView, centralGuideline,
                    chanBackground, donateButton, ftAvatarImage, ftAvatarImageCardView,
                    ftChannelHeaderToolbar, ftSubscribe, ftSubscriptionsCount, ftTitle,
                    iconTenThousandSubsRkn, verifyIconChannel);
        }
        // Example: if ftTitle is absent, the first eight lookups succeed. id is set to
        // R.id.ftTitle, the ninth lookup returns null, and getResourceName turns that id into a
        // name of the form package:id/ftTitle for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This is the only failure path of bind. No partly built binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
