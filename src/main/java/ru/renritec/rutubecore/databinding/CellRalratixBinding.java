/*
 * Binds an image and a rounded container under a FrameLayout root. bind looks both up by id and
 * returns the binding, or throws naming whichever one was not found first.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.RoundedFrameLayout;

public final class CellRalratixBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RoundedFrameLayout imageContainer;

  public CellRalratixBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image,
      @NonNull RoundedFrameLayout imageContainer) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRalratixBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failed id survives a break; if image is missing,
    // imageContainer is never searched and the message names image.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RoundedFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new CellRalratixBinding((FrameLayout) rootView, image, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
