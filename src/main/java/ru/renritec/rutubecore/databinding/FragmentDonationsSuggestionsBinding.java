/*
 * Binds a list screen rooted at a RelativeLayout: a toolbar ConstraintLayout with a back button
 * and title, plus a RecyclerView. bind looks up these four views by id under the given root and
 * throws a NullPointerException naming the first id not found. Otherwise it builds the binding
 * through the private constructor, and callers then read its fields directly.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentDonationsSuggestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton fdsBack;

  @NonNull
  public final RecyclerView fdsRecycler;

  @NonNull
  public final TextView fdsTitle;

  @NonNull
  public final ConstraintLayout fdsToolbar;

  private FragmentDonationsSuggestionsBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageButton fdsBack,
      @NonNull RecyclerView fdsRecycler,
      @NonNull TextView fdsTitle,
      @NonNull ConstraintLayout fdsToolbar
  ) {
    this.rootView = rootView;
    this.fdsBack = fdsBack;
    this.fdsRecycler = fdsRecycler;
    this.fdsTitle = fdsTitle;
    this.fdsToolbar = fdsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationsSuggestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fdsBack;
      ImageButton fdsBack = ViewBindings.findChildViewById(rootView, id);
      if (fdsBack == null) {
        break missingId;
      }

      id = R.id.fdsRecycler;
      RecyclerView fdsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fdsRecycler == null) {
        break missingId;
      }

      id = R.id.fdsTitle;
      TextView fdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fdsTitle == null) {
        break missingId;
      }

      id = R.id.fdsToolbar;
      ConstraintLayout fdsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fdsToolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class makes this cast throw
      // ClassCastException.
      return new FragmentDonationsSuggestionsBinding((RelativeLayout) rootView, fdsBack, fdsRecycler,
          fdsTitle, fdsToolbar);
    }
    // id here is the one whose lookup returned null, since every successful path returns before
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
