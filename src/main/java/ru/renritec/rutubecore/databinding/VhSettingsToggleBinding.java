/*
 * Binds a settings row with an icon, a title and a Material Components switch inside a FrameLayout
 * root. bind looks up four children by id in a fixed order and returns a holder only when every
 * one is present. At the first null it throws a NullPointerException naming that id. Callers read
 * and change the switch state through the svhSwitch field.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renritec.rutubecore.R;

public final class VhSettingsToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout svhContainer;

  @NonNull
  public final ImageView svhIcon;

  @NonNull
  public final SwitchMaterial svhSwitch;

  @NonNull
  public final TextView svhTitle;

  private VhSettingsToggleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout svhContainer, @NonNull ImageView svhIcon,
      @NonNull SwitchMaterial svhSwitch, @NonNull TextView svhTitle) {
    this.rootView = rootView;
    this.svhContainer = svhContainer;
    this.svhIcon = svhIcon;
    this.svhSwitch = svhSwitch;
    this.svhTitle = svhTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static VhSettingsToggleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of the labeled block, so the return is skipped and id names the
    // view that was not found.
    missingId: {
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

      id = R.id.svhSwitch;
      // The result type is taken from the assignment, so a view with this id that is not a
      // SwitchMaterial throws ClassCastException rather than reaching the missing-view path.
      SwitchMaterial svhSwitch = ViewBindings.findChildViewById(rootView, id);
      if (svhSwitch == null) {
        break missingId;
      }

      id = R.id.svhTitle;
      TextView svhTitle = ViewBindings.findChildViewById(rootView, id);
      if (svhTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, which fails for any other root type.
      return new VhSettingsToggleBinding((FrameLayout) rootView, svhContainer, svhIcon, svhSwitch,
          svhTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
