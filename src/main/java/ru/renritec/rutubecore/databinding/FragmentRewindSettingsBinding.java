/*
 * Binds a settings screen rooted at a ConstraintLayout: a toolbar with a back button and title, a
 * RecyclerView, and a save button. bind resolves the five children by id under the root and stops
 * at the first absent one to throw a NullPointerException with its resource name. Otherwise it
 * builds the instance through the private constructor. The fields are final and set once, so a
 * binding stays tied to the root view it was built from.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentRewindSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton frsBack;

  @NonNull
  public final RecyclerView frsRecycler;

  @NonNull
  public final Button frsSaveButton;

  @NonNull
  public final TextView frsTitle;

  @NonNull
  public final ConstraintLayout frsToolbar;

  private FragmentRewindSettingsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageButton frsBack,
      @NonNull RecyclerView frsRecycler,
      @NonNull Button frsSaveButton,
      @NonNull TextView frsTitle,
      @NonNull ConstraintLayout frsToolbar
  ) {
    this.rootView = rootView;
    this.frsBack = frsBack;
    this.frsRecycler = frsRecycler;
    this.frsSaveButton = frsSaveButton;
    this.frsTitle = frsTitle;
    this.frsToolbar = frsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewindSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frsBack;
      ImageButton frsBack = ViewBindings.findChildViewById(rootView, id);
      if (frsBack == null) {
        break missingId;
      }

      id = R.id.frsRecycler;
      RecyclerView frsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (frsRecycler == null) {
        break missingId;
      }

      id = R.id.frsSaveButton;
      Button frsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (frsSaveButton == null) {
        break missingId;
      }

      id = R.id.frsTitle;
      TextView frsTitle = ViewBindings.findChildViewById(rootView, id);
      if (frsTitle == null) {
        break missingId;
      }

      id = R.id.frsToolbar;
      ConstraintLayout frsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frsToolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups succeeded.
      return new FragmentRewindSettingsBinding((ConstraintLayout) rootView, frsBack, frsRecycler,
          frsSaveButton, frsTitle, frsToolbar);
    }
    // Only reached through a break, so id is the one whose lookup failed, e.g. R.id.frsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
