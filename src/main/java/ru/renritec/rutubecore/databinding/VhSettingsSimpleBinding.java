/*
 * Holds the views of a plain settings row with an icon, a title, a trailing arrow and a separator
 * inside a FrameLayout root. bind walks five ids in a fixed order, stopping at the first one not
 * found under the root. It then either constructs the holder with all five views or throws with
 * the missing id's resource name. It has the same children as the check row except that the arrow
 * image takes the place of the check image.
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

public final class VhSettingsSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView svhArrow;

  @NonNull
  public final ConstraintLayout svhContainer;

  @NonNull
  public final ImageView svhIcon;

  @NonNull
  public final View svhSeparator;

  @NonNull
  public final TextView svhTitle;

  private VhSettingsSimpleBinding(@NonNull FrameLayout rootView, @NonNull ImageView svhArrow,
      @NonNull ConstraintLayout svhContainer, @NonNull ImageView svhIcon,
      @NonNull View svhSeparator, @NonNull TextView svhTitle) {
    this.rootView = rootView;
    this.svhArrow = svhArrow;
    this.svhContainer = svhContainer;
    this.svhIcon = svhIcon;
    this.svhSeparator = svhSeparator;
    this.svhTitle = svhTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root unchanged, which is the same object bind was given.
    return rootView;
  }

  @NonNull
  public static VhSettingsSimpleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each failed check leaves the block with id set to that view's resource. For example, if only
    // svhSeparator is missing, the message names svhSeparator even though three views were already
    // found.
    missingId: {
      id = R.id.svhArrow;
      ImageView svhArrow = ViewBindings.findChildViewById(rootView, id);
      if (svhArrow == null) {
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

      // The cast to FrameLayout is unchecked, so a root of another type throws ClassCastException
      // only after all children resolve.
      return new VhSettingsSimpleBinding((FrameLayout) rootView, svhArrow, svhContainer, svhIcon,
          svhSeparator, svhTitle);
    }
    // The resource name makes the failure readable. An id unknown to these resources instead
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
