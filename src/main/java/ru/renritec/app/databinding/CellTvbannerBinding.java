/*
 * Binds a TV banner cell rooted at a TvBannerView with two image children, cpImage and dimImage.
 * bind finds both by id and also exposes the root as cpRoot. If either image is absent, it throws
 * and names the first one missing.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.TvBannerView;

public final class CellTvbannerBinding implements ViewBinding {
  @NonNull
  public final TvBannerView rootView;

  @NonNull
  public final ImageView cpImage;

  /**
   * Same object as rootView; both come from one cast of the root in bind.
   */
  @NonNull
  public final TvBannerView cpRoot;

  @NonNull
  public final ImageView dimImage;

  public CellTvbannerBinding(@NonNull TvBannerView rootView, @NonNull ImageView cpImage,
      @NonNull TvBannerView cpRoot, @NonNull ImageView dimImage) {
    this.rootView = rootView;
    this.cpImage = cpImage;
    this.cpRoot = cpRoot;
    this.dimImage = dimImage;
  }

  @Override
  @NonNull
  public TvBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvbannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cpImage;
      ImageView cpImage = ViewBindings.findChildViewById(rootView, id);
      if (cpImage == null) {
        break missingId;
      }

      // The cast sits between the two lookups and does not touch id; a root of the wrong type
      // throws ClassCastException before dimImage is searched.
      TvBannerView cpRoot = (TvBannerView) rootView;

      id = R.id.dimImage;
      ImageView dimImage = ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      return new CellTvbannerBinding((TvBannerView) rootView, cpImage, cpRoot, dimImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
