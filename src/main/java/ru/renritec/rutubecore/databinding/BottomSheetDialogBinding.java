/*
 * Binds the bottom-sheet layout, whose root is a ConstraintLayout, to typed fields for its ledge
 * view, progress bar, recycler, title and toolbar. bind looks up each view by id in a fixed order
 * and builds the binding only if all five are found; otherwise it throws a NullPointerException
 * naming the missing resource. After that the fields never change, and getRoot returns the view
 * that was passed to bind.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bsdLedgeView;

  @NonNull
  public final ProgressBar bsdProgress;

  @NonNull
  public final BetterRecyclerView bsdRecycler;

  @NonNull
  public final TextView bsdTitle;

  @NonNull
  public final LinearLayoutCompat bsdToolbar;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bsdLedgeView,
      @NonNull ProgressBar bsdProgress, @NonNull BetterRecyclerView bsdRecycler,
      @NonNull TextView bsdTitle, @NonNull LinearLayoutCompat bsdToolbar) {
    this.rootView = rootView;
    this.bsdLedgeView = bsdLedgeView;
    this.bsdProgress = bsdProgress;
    this.bsdRecycler = bsdRecycler;
    this.bsdTitle = bsdTitle;
    this.bsdToolbar = bsdToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Any break skips the return and falls through to the error code, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.bsdLedgeView;
      View bsdLedgeView = ViewBindings.findChildViewById(rootView, id);
      if (bsdLedgeView == null) {
        break missingId;
      }

      id = R.id.bsdProgress;
      ProgressBar bsdProgress = ViewBindings.findChildViewById(rootView, id);
      if (bsdProgress == null) {
        break missingId;
      }

      id = R.id.bsdRecycler;
      // The lookup's generic return type is inferred from this BetterRecyclerView variable.
      BetterRecyclerView bsdRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bsdRecycler == null) {
        break missingId;
      }

      id = R.id.bsdTitle;
      TextView bsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsdTitle == null) {
        break missingId;
      }

      id = R.id.bsdToolbar;
      LinearLayoutCompat bsdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bsdToolbar == null) {
        break missingId;
      }

      return new BottomSheetDialogBinding((ConstraintLayout) rootView, bsdLedgeView, bsdProgress,
          bsdRecycler, bsdTitle, bsdToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
