/*
 * Binds a bottom-sheet layout whose ConstraintLayout root contains a progress bar, a
 * BetterRecyclerView and a toolbar container. inflate() inflates the layout, attaches it to the
 * parent only on request, and then calls bind(). bind() is also usable on a view that already
 * exists. It resolves the three children in order and throws for the first one it cannot find, so
 * a returned binding always has every field non-null.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView;

public final class FavouriteCategoriesBottomSheetDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final BetterRecyclerView rv;

  public final LinearLayoutCompat toolbar;

  private FavouriteCategoriesBottomSheetDialogBinding(ConstraintLayout rootView,
      ProgressBar progressBar, BetterRecyclerView rv,
      LinearLayoutCompat toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FavouriteCategoriesBottomSheetDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can get the parent's layout params; the addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.favourite_categories_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavouriteCategoriesBottomSheetDialogBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress; if the progress bar is found but rv is not, the break
    // leaves id at R.id.rv and the message names rv.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      BetterRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new FavouriteCategoriesBottomSheetDialogBinding((ConstraintLayout) rootView,
          progressBar, rv, toolbar);
    }
    // The resource name of the recorded id turns into the message of the thrown
    // NullPointerException, which ends the bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
