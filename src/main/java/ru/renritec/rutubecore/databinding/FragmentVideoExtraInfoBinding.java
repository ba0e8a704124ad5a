/*
 * Holds typed references to the views of a bottom-sheet layout whose root is a FrameLayout. The
 * views are chat header texts and an icon, a custom nested scroll view, a progress bar, header
 * controls and a live chat container. The static bind method is the only way to build an instance.
 * It looks up each required child by resource ID, stops at the first one that is absent and
 * throws, and otherwise passes all views to the private constructor. The root view is returned by
 * getRoot and is also stored as fveMainContainer.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.CustomNestedScrollView2;

public final class FragmentVideoExtraInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; the same object is also exposed as
   * fveMainContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView chatSubtitle;

  @NonNull
  public final TextView chatTitle;

  /**
   * A custom scroll container type from this module's bottom sheet package. If the view under this
   * ID is of another type, the assignment in bind throws ClassCastException rather than reporting
   * a missing view.
   */
  @NonNull
  public final CustomNestedScrollView2 fullDescriptionScrollLayout;

  @NonNull
  public final FrameLayout fveMainContainer;

  @NonNull
  public final ProgressBar fveProgress;

  @NonNull
  public final AppCompatImageView fveSheetClose;

  @NonNull
  public final ConstraintLayout fveSheetHeaderTb;

  @NonNull
  public final AppCompatImageView fveSheetMove;

  @NonNull
  public final AppCompatImageView fveSheetMove2;

  @NonNull
  public final TextView fveSheetTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout liveChatFragment;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and does no checking of its own.
   */
  private FragmentVideoExtraInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView chatIcon,
      @NonNull TextView chatSubtitle, @NonNull TextView chatTitle,
      @NonNull CustomNestedScrollView2 fullDescriptionScrollLayout,
      @NonNull FrameLayout fveMainContainer, @NonNull ProgressBar fveProgress,
      @NonNull AppCompatImageView fveSheetClose, @NonNull ConstraintLayout fveSheetHeaderTb,
      @NonNull AppCompatImageView fveSheetMove, @NonNull AppCompatImageView fveSheetMove2,
      @NonNull TextView fveSheetTitle, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout liveChatFragment) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.chatSubtitle = chatSubtitle;
    this.chatTitle = chatTitle;
    this.fullDescriptionScrollLayout = fullDescriptionScrollLayout;
    this.fveMainContainer = fveMainContainer;
    this.fveProgress = fveProgress;
    this.fveSheetClose = fveSheetClose;
    this.fveSheetHeaderTb = fveSheetHeaderTb;
    this.fveSheetMove = fveSheetMove;
    this.fveSheetMove2 = fveSheetMove2;
    this.fveSheetTitle = fveSheetTitle;
    this.linearLayout = linearLayout;
    this.liveChatFragment = liveChatFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of rootView in a fixed order, and the first missing one ends the
   * search. When several views are absent, only the first in this order is reported.
   */
  @NonNull
  public static FragmentVideoExtraInfoBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block: each break jumps past the return to the error path below and skips the
    // remaining lookups.
    missingId: {
      id = R.id.chatIcon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chatSubtitle;
      TextView chatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSubtitle == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.fullDescriptionScrollLayout;
      CustomNestedScrollView2 fullDescriptionScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullDescriptionScrollLayout == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check is made. The cast throws
      // ClassCastException if rootView is not a FrameLayout.
      FrameLayout fveMainContainer = (FrameLayout) rootView;

      id = R.id.fveProgress;
      ProgressBar fveProgress = ViewBindings.findChildViewById(rootView, id);
      if (fveProgress == null) {
        break missingId;
      }

      id = R.id.fveSheetClose;
      AppCompatImageView fveSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (fveSheetClose == null) {
        break missingId;
      }

      id = R.id.fveSheetHeaderTb;
      ConstraintLayout fveSheetHeaderTb = ViewBindings.findChildViewById(rootView, id);
      if (fveSheetHeaderTb == null) {
        break missingId;
      }

      id = R.id.fveSheetMove;
      AppCompatImageView fveSheetMove = ViewBindings.findChildViewById(rootView, id);
      if (fveSheetMove == null) {
        break missingId;
      }

      id = R.id.fveSheetMove2;
      AppCompatImageView fveSheetMove2 = ViewBindings.findChildViewById(rootView, id);
      if (fveSheetMove2 == null) {
        break missingId;
      }

      id = R.id.fveSheetTitle;
      TextView fveSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (fveSheetTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.liveChatFragment;
      FrameLayout liveChatFragment = ViewBindings.findChildViewById(rootView, id);
      if (liveChatFragment == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentVideoExtraInfoBinding((FrameLayout) rootView, chatIcon, chatSubtitle,
          chatTitle, fullDescriptionScrollLayout, fveMainContainer, fveProgress, fveSheetClose,
          fveSheetHeaderTb, fveSheetMove, fveSheetMove2, fveSheetTitle, linearLayout,
          liveChatFragment);
    }
    // Turns the numeric ID into its full resource name, of the form package:type/entry. For
    // example, if only chatTitle is absent, the message ends with the name for R.id.chatTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the caller gets this exception instead of a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
