/*
 * Holds the tune image-button layout's root with its background and foreground image views. bind
 * looks up the background first, then the image. It throws, naming whichever lookup failed first,
 * so the message points at the view ID missing from the layout.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class PlayerTuneImageButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ptbBackground;

  @NonNull
  public final ImageView ptbImage;

  public PlayerTuneImageButtonLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ptbBackground, @NonNull ImageView ptbImage) {
    this.rootView = rootView;
    this.ptbBackground = ptbBackground;
    this.ptbImage = ptbImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTuneImageButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call; the return inside it is the
    // only way to produce a binding, so every failed lookup ends in the exception below.
    missingId: {
      id = R.id.ptbBackground;
      ImageView ptbBackground = ViewBindings.findChildViewById(rootView, id);
      if (ptbBackground == null) {
        break missingId;
      }

      id = R.id.ptbImage;
      ImageView ptbImage = ViewBindings.findChildViewById(rootView, id);
      if (ptbImage == null) {
        break missingId;
      }

      return new PlayerTuneImageButtonLayoutBinding(rootView, ptbBackground, ptbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
