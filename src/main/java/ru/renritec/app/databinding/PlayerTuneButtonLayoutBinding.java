/*
 * Wraps the tune-button layout, exposing its root, image and text views as fields. bind finds both
 * children under the given root in a fixed order and throws if either is missing, so an instance
 * returned by bind holds both views.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class PlayerTuneButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ptbImage;

  @NonNull
  public final TextView ptbText;

  public PlayerTuneButtonLayoutBinding(@NonNull View rootView, @NonNull ImageView ptbImage,
      @NonNull TextView ptbText) {
    this.rootView = rootView;
    this.ptbImage = ptbImage;
    this.ptbText = ptbText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTuneButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ptbImage;
      ImageView ptbImage = ViewBindings.findChildViewById(rootView, id);
      if (ptbImage == null) {
        break missingId;
      }

      id = R.id.ptbText;
      TextView ptbText = ViewBindings.findChildViewById(rootView, id);
      if (ptbText == null) {
        break missingId;
      }

      return new PlayerTuneButtonLayoutBinding(rootView, ptbImage, ptbText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the exception message shows the layout's view ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
