/*
 * Binds a settings row that shows a title and a data value next to an icon and an arrow, under a
 * FrameLayout root. bind resolves six children by id, in the order of the fields, and constructs
 * the holder once all of them are present. A null result at any step ends the search and raises a
 * NullPointerException naming that id. The text container and the two TextViews are exposed
 * separately, so callers can reach the group and each label on their own.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class VhSettingsDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView svhArrow;

  @NonNull
  public final ConstraintLayout svhContainer;

  @NonNull
  public final TextView svhData;

  @NonNull
  public final ImageView svhIcon;

  @NonNull
  public final LinearLayout svhTextCont;

  @NonNull
  public final TextView svhTitle;

  private VhSettingsDataBinding(@NonNull FrameLayout rootView, @NonNull ImageView svhArrow,
      @NonNull ConstraintLayout svhContainer, @NonNull TextView svhData,
      @NonNull ImageView svhIcon, @NonNull LinearLayout svhTextCont, @NonNull TextView svhTitle) {
    this.rootView = rootView;
    this.svhArrow = svhArrow;
    this.svhContainer = svhContainer;
    this.svhData = svhData;
    this.svhIcon = svhIcon;
    this.svhTextCont = svhTextCont;
    this.svhTitle = svhTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the root field unchanged. It is the same view bind received, already cast to
    // FrameLayout.
    return rootView;
  }

  @NonNull
  public static VhSettingsDataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The label scopes the lookups, and each failed check jumps past the return to the shared
    // throw. If svhArrow is missing, for example, the remaining five ids are never searched.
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

      id = R.id.svhData;
      TextView svhData = ViewBindings.findChildViewById(rootView, id);
      if (svhData == null) {
        break missingId;
      }

      id = R.id.svhIcon;
      ImageView svhIcon = ViewBindings.findChildViewById(rootView, id);
      if (svhIcon == null) {
        break missingId;
      }

      id = R.id.svhTextCont;
      // The lookup's result type is inferred from the assignment, so a view with this id that is
      // not a LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout svhTextCont = ViewBindings.findChildViewById(rootView, id);
      if (svhTextCont == null) {
        break missingId;
      }

      id = R.id.svhTitle;
      TextView svhTitle = ViewBindings.findChildViewById(rootView, id);
      if (svhTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all six lookups succeed, so a wrong root type
      // is reported only once the children are known to exist.
      return new VhSettingsDataBinding((FrameLayout) rootView, svhArrow, svhContainer, svhData,
          svhIcon, svhTextCont, svhTitle);
    }
    // The message names the resource entry rather than the integer id, which identifies the
    // missing view without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
