/*
 * Holds typed references to the views of a settings row with a check mark, inside a FrameLayout
 * root. The static bind method looks up each child by resource id within the given root, in a
 * fixed order. The holder is built only when all five children are found. The first lookup that
 * returns null sends control to the error path, so later ids are never tried. A root that is not a
 * FrameLayout fails at the cast, after every child has been found.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class VhSettingsCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView svhCheck;

  @NonNull
  public final ConstraintLayout svhContainer;

  @NonNull
  public final ImageView svhIcon;

  @NonNull
  public final View svhSeparator;

  @NonNull
  public final TextView svhTitle;

  private VhSettingsCheckBinding(@NonNull FrameLayout rootView, @NonNull ImageView svhCheck,
      @NonNull ConstraintLayout svhContainer, @NonNull ImageView svhIcon,
      @NonNull View svhSeparator, @NonNull TextView svhTitle) {
    this.rootView = rootView;
    this.svhCheck = svhCheck;
    this.svhContainer = svhContainer;
    this.svhIcon = svhIcon;
    this.svhSeparator = svhSeparator;
    this.svhTitle = svhTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact root object passed to bind, so changes made through it reach the displayed
    // row.
    return rootView;
  }

  @NonNull
  public static VhSettingsCheckBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw. The return inside it
    // is the only successful exit, and id still holds the failing resource when the block is left
    // early.
    missingId: {
      id = R.id.svhCheck;
      ImageView svhCheck = ViewBindings.findChildViewById(rootView, id);
      if (svhCheck == null) {
        break missingId;
      }

      id = R.id.svhContainer;
      ConstraintLayout svhContainer = ViewBindings.findChildViewById(rootView, id);
      if (svhContainer == null) {
        break missingId;
      }

      id = R.id.svhIcon;
      ImageView svhIcon = ViewBindings.findChildViewById(rootView, id);
      if (svhIcon == null) {
        break missingId;
      }

      id = R.id.svhSeparator;
      View svhSeparator = ViewBindings.findChildViewById(rootView, id);
      if (svhSeparator == null) {
        break missingId;
      }

      id = R.id.svhTitle;
      TextView svhTitle = ViewBindings.findChildViewById(rootView, id);
      if (svhTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root of another view type throws ClassCastException here, not
      // the missing-view error below.
      return new VhSettingsCheckBinding((FrameLayout) rootView, svhCheck, svhContainer, svhIcon,
          svhSeparator, svhTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
