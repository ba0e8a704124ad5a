/*
 * Binds a screen rooted at a ConstraintLayout with a toolbar (back button and title) and an
 * options RecyclerView. bind looks up the children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The field frRoot is not looked up but taken
 * from the root itself.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentReferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton frBack;

  @NonNull
  public final RecyclerView frOptionsRecycler;

  /**
   * Holds the same object as rootView, so frRoot and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout frRoot;

  @NonNull
  public final TextView frTitle;

  @NonNull
  public final ConstraintLayout frToolbar;

  private FragmentReferencesBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageButton frBack,
      @NonNull RecyclerView frOptionsRecycler,
      @NonNull ConstraintLayout frRoot,
      @NonNull TextView frTitle,
      @NonNull ConstraintLayout frToolbar
  ) {
    this.rootView = rootView;
    this.frBack = frBack;
    this.frOptionsRecycler = frOptionsRecycler;
    this.frRoot = frRoot;
    this.frTitle = frTitle;
    this.frToolbar = frToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferencesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frBack;
      ImageButton frBack = ViewBindings.findChildViewById(rootView, id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.frOptionsRecycler;
      RecyclerView frOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (frOptionsRecycler == null) {
        break missingId;
      }

      // No lookup here and id is left unchanged, because the root view serves as frRoot. This step
      // cannot fail on a missing view, only on a root that is not a ConstraintLayout, which throws
      // ClassCastException before frTitle is checked.
      ConstraintLayout frRoot = (ConstraintLayout) rootView;

      id = R.id.frTitle;
      TextView frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.frToolbar;
      ConstraintLayout frToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frToolbar == null) {
        break missingId;
      }

      return new FragmentReferencesBinding((ConstraintLayout) rootView, frBack, frOptionsRecycler,
          frRoot, frTitle, frToolbar);
    }
    // Produces e.g. "<package>:id/frTitle" when only the title is absent; frRoot can never be the
    // id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
