/*
 * Binds a playlist bottom-sheet layout rooted at a FrameLayout. It holds a header with icon, name,
 * author and video count texts, a right-hand action icon, a pull-to-hide handle, a custom nested
 * scroll container and a navigation bar overlay. bind checks the children in field order and
 * throws naming the first absent ID; otherwise all references go to the private constructor. The
 * root doubles as playlistBottomSheetContainer, so getRoot and that field return the same object.
 * PlayerBottomFsOverlayLayoutBinding calls bind on one of its children, so a view missing here
 * also makes that outer bind fail.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.CustomNestedScrollView2;

public final class FragmentVideoPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView actionRight;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Typed as plain View, so any view class under this ID satisfies the binding.
   */
  @NonNull
  public final View navigationBarOverlay;

  @NonNull
  public final AppCompatTextView playlistAuthor;

  /**
   * This inner sheet is a LinearLayout child, distinct from the root FrameLayout held in
   * playlistBottomSheetContainer.
   */
  @NonNull
  public final LinearLayout playlistBottomSheet;

  @NonNull
  public final FrameLayout playlistBottomSheetContainer;

  @NonNull
  public final CustomNestedScrollView2 playlistContainer;

  @NonNull
  public final AppCompatImageView playlistIcon;

  @NonNull
  public final AppCompatTextView playlistName;

  @NonNull
  public final AppCompatTextView playlistVideoCount;

  @NonNull
  public final AppCompatImageView pullToHide;

  private FragmentVideoPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView actionRight, @NonNull ConstraintLayout header,
      @NonNull View navigationBarOverlay, @NonNull AppCompatTextView playlistAuthor,
      @NonNull LinearLayout playlistBottomSheet,
      @NonNull FrameLayout playlistBottomSheetContainer,
      @NonNull CustomNestedScrollView2 playlistContainer, @NonNull AppCompatImageView playlistIcon,
      @NonNull AppCompatTextView playlistName, @NonNull AppCompatTextView playlistVideoCount,
      @NonNull AppCompatImageView pullToHide) {
    this.rootView = rootView;
    this.actionRight = actionRight;
    this.header = header;
    this.navigationBarOverlay = navigationBarOverlay;
    this.playlistAuthor = playlistAuthor;
    this.playlistBottomSheet = playlistBottomSheet;
    this.playlistBottomSheetContainer = playlistBottomSheetContainer;
    this.playlistContainer = playlistContainer;
    this.playlistIcon = playlistIcon;
    this.playlistName = playlistName;
    this.playlistVideoCount = playlistVideoCount;
    this.pullToHide = pullToHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its ID in id before searching, which lets the error path report the exact
   * view. Ten lookups run, and the eleventh field is taken from the root.
   */
  @NonNull
  public static FragmentVideoPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionRight;
      AppCompatImageView actionRight = ViewBindings.findChildViewById(rootView, id);
      if (actionRight == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.navigationBarOverlay;
      // A lookup typed as plain View cannot fail on type; only an absent view triggers the break.
      View navigationBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarOverlay == null) {
        break missingId;
      }

      id = R.id.playlistAuthor;
      AppCompatTextView playlistAuthor = ViewBindings.findChildViewById(rootView, id);
      if (playlistAuthor == null) {
        break missingId;
      }

      id = R.id.playlistBottomSheet;
      LinearLayout playlistBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (playlistBottomSheet == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no ID is checked. The cast throws
      // ClassCastException if rootView is not a FrameLayout.
      FrameLayout playlistBottomSheetContainer = (FrameLayout) rootView;

      id = R.id.playlistContainer;
      CustomNestedScrollView2 playlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistContainer == null) {
        break missingId;
      }

      id = R.id.playlistIcon;
      AppCompatImageView playlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (playlistIcon == null) {
        break missingId;
      }

      id = R.id.playlistName;
      AppCompatTextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.playlistVideoCount;
      AppCompatTextView playlistVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCount == null) {
        break missingId;
      }

      id = R.id.pullToHide;
      AppCompatImageView pullToHide = ViewBindings.findChildViewById(rootView, id);
      if (pullToHide == null) {
        break missingId;
      }

      return new FragmentVideoPlaylistBinding((FrameLayout) rootView, actionRight, header,
          navigationBarOverlay, playlistAuthor, playlistBottomSheet, playlistBottomSheetContainer,
          playlistContainer, playlistIcon, playlistName, playlistVideoCount, pullToHide);
    }
    // Example: if header is absent, the search stops right after actionRight succeeds, id equals
    // R.id.header, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
