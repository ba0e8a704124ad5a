/*
 * Binds a channel settings screen rooted at a ConstraintLayout. It covers a toolbar with a back
 * button, title and save button, a progress bar over a background view, and two ViewStub
 * placeholders. bind looks up each view by id in a fixed order and takes fscRoot from the root
 * itself. It throws a NullPointerException naming the first id it cannot find; otherwise the
 * private constructor stores everything in public final fields.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentSettingsChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * stub, not at the inflated layout, which is returned by inflate(). The same holds for
   * fscChannelStub.
   */
  @NonNull
  public final ViewStub fscAuthStub;

  @NonNull
  public final ImageButton fscBackButton;

  @NonNull
  public final ViewStub fscChannelStub;

  @NonNull
  public final ProgressBar fscProgressBar;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View fscProgressBg;

  /**
   * Same object as rootView, so fscRoot and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout fscRoot;

  @NonNull
  public final Button fscSaveButton;

  @NonNull
  public final TextView fscTitle;

  @NonNull
  public final ConstraintLayout fscToolbar;

  private FragmentSettingsChannelBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ViewStub fscAuthStub,
      @NonNull ImageButton fscBackButton,
      @NonNull ViewStub fscChannelStub,
      @NonNull ProgressBar fscProgressBar,
      @NonNull View fscProgressBg,
      @NonNull ConstraintLayout fscRoot,
      @NonNull Button fscSaveButton,
      @NonNull TextView fscTitle,
      @NonNull ConstraintLayout fscToolbar
  ) {
    this.rootView = rootView;
    this.fscAuthStub = fscAuthStub;
    this.fscBackButton = fscBackButton;
    this.fscChannelStub = fscChannelStub;
    this.fscProgressBar = fscProgressBar;
    this.fscProgressBg = fscProgressBg;
    this.fscRoot = fscRoot;
    this.fscSaveButton = fscSaveButton;
    this.fscTitle = fscTitle;
    this.fscToolbar = fscToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fscAuthStub;
      ViewStub fscAuthStub = ViewBindings.findChildViewById(rootView, id);
      if (fscAuthStub == null) {
        break missingId;
      }

      id = R.id.fscBackButton;
      ImageButton fscBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fscBackButton == null) {
        break missingId;
      }

      id = R.id.fscChannelStub;
      ViewStub fscChannelStub = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelStub == null) {
        break missingId;
      }

      id = R.id.fscProgressBar;
      ProgressBar fscProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fscProgressBar == null) {
        break missingId;
      }

      id = R.id.fscProgressBg;
      View fscProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (fscProgressBg == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id keeps R.id.fscProgressBg, whose lookup already
      // succeeded. A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout fscRoot = (ConstraintLayout) rootView;

      id = R.id.fscSaveButton;
      Button fscSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fscSaveButton == null) {
        break missingId;
      }

      id = R.id.fscTitle;
      TextView fscTitle = ViewBindings.findChildViewById(rootView, id);
      if (fscTitle == null) {
        break missingId;
      }

      id = R.id.fscToolbar;
      ConstraintLayout fscToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fscToolbar == null) {
        break missingId;
      }

      return new FragmentSettingsChannelBinding((ConstraintLayout) rootView, fscAuthStub,
          fscBackButton, fscChannelStub, fscProgressBar, fscProgressBg, fscRoot, fscSaveButton,
          fscTitle, fscToolbar);
    }
    // Reached only by break. For example, a missing save button gives "Missing required view with
    // ID: <package>:id/fscSaveButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
