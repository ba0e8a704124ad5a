/*
 * Binds the fullscreen player's bottom overlay, rooted at a FrameLayout, and nests three child
 * bindings: the action buttons, a description block and the playlist sheet. bind finds each
 * included root by ID and at once calls that child's own bind. A view missing inside a child
 * therefore throws from the child before the outer lookups continue. Plain containers, a
 * swipe-to-hide wrapper and a tint view are looked up alongside, and the root itself is kept as
 * pclOverlayContainer.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.dragToHideLayout.SwipeToHideLayout;

public final class PlayerBottomFsOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view; its getRoot gives the included layout's root view.
   */
  @NonNull
  public final PlayerActionsBottomFsLayoutBinding bfsoActionsContainer;

  @NonNull
  public final PlayerDescriptionBottomFsLayoutBinding bfsoDescriptionContainer;

  /**
   * Swipe-to-hide wrapper from this module; the lookup throws ClassCastException if the view under
   * this ID is of another type.
   */
  @NonNull
  public final SwipeToHideLayout bfsoDescriptionSwipeContainer;

  @NonNull
  public final FrameLayout chatOverlayContainer;

  @NonNull
  public final FrameLayout pclOverlayContainer;

  @NonNull
  public final FragmentVideoPlaylistBinding playlist;

  @NonNull
  public final View recommendationsTintView;

  private PlayerBottomFsOverlayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerActionsBottomFsLayoutBinding bfsoActionsContainer,
      @NonNull PlayerDescriptionBottomFsLayoutBinding bfsoDescriptionContainer,
      @NonNull SwipeToHideLayout bfsoDescriptionSwipeContainer,
      @NonNull FrameLayout chatOverlayContainer, @NonNull FrameLayout pclOverlayContainer,
      @NonNull FragmentVideoPlaylistBinding playlist, @NonNull View recommendationsTintView) {
    this.rootView = rootView;
    this.bfsoActionsContainer = bfsoActionsContainer;
    this.bfsoDescriptionContainer = bfsoDescriptionContainer;
    this.bfsoDescriptionSwipeContainer = bfsoDescriptionSwipeContainer;
    this.chatOverlayContainer = chatOverlayContainer;
    this.pclOverlayContainer = pclOverlayContainer;
    this.playlist = playlist;
    this.recommendationsTintView = recommendationsTintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is actions, description, swipe container, chat container, playlist, tint view;
   * the first failure, outer or inner, ends the call.
   */
  @NonNull
  public static PlayerBottomFsOverlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bfsoActionsContainer;
      View bfsoActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bfsoActionsContainer == null) {
        break missingId;
      }
      // Delegates to the child's bind, which needs a ConstraintLayout root holding all six action
      // buttons. Its own NullPointerException names the inner ID, not bfsoActionsContainer.
      PlayerActionsBottomFsLayoutBinding bfsoActionsContainerBinding = PlayerActionsBottomFsLayoutBinding.bind(bfsoActionsContainer);

      id = R.id.bfsoDescriptionContainer;
      View bfsoDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bfsoDescriptionContainer == null) {
        break missingId;
      }
      // Same pattern for the description block; any inner checks happen in that class's bind.
      PlayerDescriptionBottomFsLayoutBinding bfsoDescriptionContainerBinding = PlayerDescriptionBottomFsLayoutBinding.bind(bfsoDescriptionContainer);

      id = R.id.bfsoDescriptionSwipeContainer;
      SwipeToHideLayout bfsoDescriptionSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bfsoDescriptionSwipeContainer == null) {
        break missingId;
      }

      id = R.id.chatOverlayContainer;
      FrameLayout chatOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatOverlayContainer == null) {
        break missingId;
      }

      // The root doubles as this container, so no ID is checked and getRoot returns the same
      // object.
      FrameLayout pclOverlayContainer = (FrameLayout) rootView;

      id = R.id.playlist;
      View playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }
      // The playlist child must itself be a FrameLayout, because FragmentVideoPlaylistBinding.bind
      // casts its argument to that type.
      FragmentVideoPlaylistBinding playlistBinding = FragmentVideoPlaylistBinding.bind(playlist);

      id = R.id.recommendationsTintView;
      View recommendationsTintView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTintView == null) {
        break missingId;
      }

      return new PlayerBottomFsOverlayLayoutBinding((FrameLayout) rootView,
          bfsoActionsContainerBinding, bfsoDescriptionContainerBinding,
          bfsoDescriptionSwipeContainer, chatOverlayContainer, pclOverlayContainer, playlistBinding,
          recommendationsTintView);
    }
    // Only outer lookups reach here. For example, a missing recommendationsTintView leaves id at
    // R.id.recommendationsTintView after all three child bindings have already been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
