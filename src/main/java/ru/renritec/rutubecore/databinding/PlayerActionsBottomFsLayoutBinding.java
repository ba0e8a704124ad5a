/*
 * Binds a row of fullscreen player action buttons rooted at a ConstraintLayout: bookmark, chat,
 * playlist, recommendations, send and top buttons. bind takes the button container from the root,
 * looks up the six buttons in order and throws naming the first missing ID.
 * PlayerBottomFsOverlayLayoutBinding calls bind on its bfsoActionsContainer child, so that child
 * must be a ConstraintLayout holding all six buttons.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PlayerActionsBottomFsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pclActionButtonsContainer;

  @NonNull
  public final ImageView pclBookmarkButton;

  @NonNull
  public final ImageView pclChatButton;

  /**
   * The only button typed as AppCompatImageView; the other buttons accept any ImageView.
   */
  @NonNull
  public final AppCompatImageView pclPlaylistButton;

  @NonNull
  public final ImageView pclRecommendationsButton;

  @NonNull
  public final ImageView pclSendButton;

  @NonNull
  public final ImageView pclTopButton;

  private PlayerActionsBottomFsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pclActionButtonsContainer, @NonNull ImageView pclBookmarkButton,
      @NonNull ImageView pclChatButton, @NonNull AppCompatImageView pclPlaylistButton,
      @NonNull ImageView pclRecommendationsButton, @NonNull ImageView pclSendButton,
      @NonNull ImageView pclTopButton) {
    this.rootView = rootView;
    this.pclActionButtonsContainer = pclActionButtonsContainer;
    this.pclBookmarkButton = pclBookmarkButton;
    this.pclChatButton = pclChatButton;
    this.pclPlaylistButton = pclPlaylistButton;
    this.pclRecommendationsButton = pclRecommendationsButton;
    this.pclSendButton = pclSendButton;
    this.pclTopButton = pclTopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActionsBottomFsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself and is taken before any lookup. A root of another type
      // throws ClassCastException here, never the missing-view exception.
      ConstraintLayout pclActionButtonsContainer = (ConstraintLayout) rootView;

      id = R.id.pclBookmarkButton;
      ImageView pclBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (pclBookmarkButton == null) {
        break missingId;
      }

      id = R.id.pclChatButton;
      ImageView pclChatButton = ViewBindings.findChildViewById(rootView, id);
      if (pclChatButton == null) {
        break missingId;
      }

      id = R.id.pclPlaylistButton;
      AppCompatImageView pclPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (pclPlaylistButton == null) {
        break missingId;
      }

      id = R.id.pclRecommendationsButton;
      ImageView pclRecommendationsButton = ViewBindings.findChildViewById(rootView, id);
      if (pclRecommendationsButton == null) {
        break missingId;
      }

      id = R.id.pclSendButton;
      ImageView pclSendButton = ViewBindings.findChildViewById(rootView, id);
      if (pclSendButton == null) {
        break missingId;
      }

      id = R.id.pclTopButton;
      ImageView pclTopButton = ViewBindings.findChildViewById(rootView, id);
      if (pclTopButton == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is passed twice, once as rootView and once as the
      // container.
      return new PlayerActionsBottomFsLayoutBinding((ConstraintLayout) rootView,
          pclActionButtonsContainer, pclBookmarkButton, pclChatButton, pclPlaylistButton,
          pclRecommendationsButton, pclSendButton, pclTopButton);
    }
    // Every break happens after id is set, so here id always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
