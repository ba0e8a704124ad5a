/*
 * Wraps a header row that consists of a single title TextView under a FrameLayout root. bind finds
 * the title by id and returns the holder. If the title is absent, it throws a NullPointerException
 * carrying the resource name.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class VhSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView svhTitle;

  private VhSettingsHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView svhTitle) {
    this.rootView = rootView;
    this.svhTitle = svhTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSettingsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The block exists so that a failed lookup skips the return and reaches the shared error path.
    missingId: {
      id = R.id.svhTitle;
      TextView svhTitle = ViewBindings.findChildViewById(rootView, id);
      if (svhTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast fails after the title was found.
      return new VhSettingsHeaderBinding((FrameLayout) rootView, svhTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
