/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and exposes its required children
 * as typed public fields. The static bind method looks up each child by id in a fixed order. The
 * first lookup that returns null aborts the whole bind with a NullPointerException naming that id.
 * When every child is found, it builds the binding through the private constructor. The root is
 * cast once and stored twice: it is what getRoot returns, and it also fills
 * pclDescriptionOverlayContainer.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.SubscribeButton;

public final class PlayerDescriptionBottomFsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorAvatarView;

  @NonNull
  public final ConstraintLayout authorLayout;

  @NonNull
  public final TextView authorNameTv;

  @NonNull
  public final TextView authorSubscriptionCountTv;

  @NonNull
  public final FrameLayout nextFeedFragmentContainer;

  @NonNull
  public final ConstraintLayout pclDescriptionOverlayContainer;

  @NonNull
  public final SubscribeButton pclSubscribeButton;

  /**
   * Private, so the only way to get an instance is bind, and bind reaches this call only after
   * every looked-up child was found.
   */
  private PlayerDescriptionBottomFsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorAvatarView, @NonNull ConstraintLayout authorLayout,
      @NonNull TextView authorNameTv, @NonNull TextView authorSubscriptionCountTv,
      @NonNull FrameLayout nextFeedFragmentContainer,
      @NonNull ConstraintLayout pclDescriptionOverlayContainer,
      @NonNull SubscribeButton pclSubscribeButton) {
    this.rootView = rootView;
    this.authorAvatarView = authorAvatarView;
    this.authorLayout = authorLayout;
    this.authorNameTv = authorNameTv;
    this.authorSubscriptionCountTv = authorSubscriptionCountTv;
    this.nextFeedFragmentContainer = nextFeedFragmentContainer;
    this.pclDescriptionOverlayContainer = pclDescriptionOverlayContainer;
    this.pclSubscribeButton = pclSubscribeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDescriptionBottomFsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break the code below the block
    // knows which view was missing.
    int id;
    // Every break leaves this labeled block and falls through to the exception at the end; the
    // return inside it is the only normal exit.
    missingId: {
      id = R.id.authorAvatarView;
      // Returns null when no view with this id exists under rootView, which triggers the break
      // instead of a later crash on use.
      ImageView authorAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarView == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      ConstraintLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorNameTv;
      TextView authorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = R.id.authorSubscriptionCountTv;
      TextView authorSubscriptionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (authorSubscriptionCountTv == null) {
        break missingId;
      }

      id = R.id.nextFeedFragmentContainer;
      FrameLayout nextFeedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextFeedFragmentContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as this container, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      ConstraintLayout pclDescriptionOverlayContainer = (ConstraintLayout) rootView;

      id = R.id.pclSubscribeButton;
      SubscribeButton pclSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (pclSubscribeButton == null) {
        break missingId;
      }

      return new PlayerDescriptionBottomFsLayoutBinding((ConstraintLayout) rootView,
          authorAvatarView, authorLayout, authorNameTv, authorSubscriptionCountTv,
          nextFeedFragmentContainer, pclDescriptionOverlayContainer, pclSubscribeButton);
    }
    // Turns the numeric id into its full resource name. For example, if authorNameTv is absent, id
    // still equals R.id.authorNameTv and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
