/*
 * Gives the search filter layout typed access: bind finds the apply button, the back arrow, the
 * list and the toolbar under the given root, in that order, casts the root to LinearLayout and
 * passes all five to the constructor; getRoot returns that root. The constructor is public, so a
 * binding can also be built from views obtained some other way.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.common.designsystem.main.view.button.AppButton;

/**
 * Bound views of the search filter screen: the toolbar with its back arrow, the list of filter
 * options and the apply button under it.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppButton fsfApplyButton;

  @NonNull
  public final ImageView fsfBack;

  @NonNull
  public final RecyclerView fsfRecyclerView;

  @NonNull
  public final FrameLayout fsfToolbar;

  public FragmentSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton fsfApplyButton, @NonNull ImageView fsfBack,
      @NonNull RecyclerView fsfRecyclerView, @NonNull FrameLayout fsfToolbar) {
    this.rootView = rootView;
    this.fsfApplyButton = fsfApplyButton;
    this.fsfBack = fsfBack;
    this.fsfRecyclerView = fsfRecyclerView;
    this.fsfToolbar = fsfToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first lookup that returns null, and id then still holds
    // that view's id, so a layout missing several views reports only the earliest in this order.
    missingId: {
      id = R.id.fsfApplyButton;
      // findChildViewById searches only below rootView, so the root itself never counts as a
      // match.
      AppButton fsfApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (fsfApplyButton == null) {
        break missingId;
      }

      id = R.id.fsfBack;
      ImageView fsfBack = ViewBindings.findChildViewById(rootView, id);
      if (fsfBack == null) {
        break missingId;
      }

      id = R.id.fsfRecyclerView;
      RecyclerView fsfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fsfRecyclerView == null) {
        break missingId;
      }

      id = R.id.fsfToolbar;
      FrameLayout fsfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fsfToolbar == null) {
        break missingId;
      }

      // The root is cast only after all four children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentSearchFilterBinding((LinearLayout) rootView, fsfApplyButton, fsfBack,
          fsfRecyclerView, fsfToolbar);
    }
    // The message carries the resource name, ending in id/ plus the entry such as fsfBack, rather
    // than the bare integer; an id the resources do not know throws there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
