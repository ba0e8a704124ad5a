/*
 * Looks up the views of a category cell layout by ID and wraps them in one object with typed
 * fields. bind returns the binding only when every required child is found. The root is cast to
 * ConstraintLayout and serves as both rootView and rsRoot.
 */
package ru.renritec.videouploader.categoryselector.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.videouploader.categoryselector.R;

public final class UploadVideoCategoryCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rsCheck;

  @NonNull
  public final ConstraintLayout rsRoot;

  @NonNull
  public final TextView rsTitle;

  private UploadVideoCategoryCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rsCheck, @NonNull ConstraintLayout rsRoot, @NonNull TextView rsTitle) {
    this.rootView = rootView;
    this.rsCheck = rsCheck;
    this.rsRoot = rsRoot;
    this.rsTitle = rsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadVideoCategoryCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump to the shared error code below, and id holds
    // the ID that failed.
    missingId: {
      id = R.id.rsCheck;
      ImageView rsCheck = ViewBindings.findChildViewById(rootView, id);
      if (rsCheck == null) {
        break missingId;
      }

      // rsRoot is the root view itself, so it is not looked up. A root of another type fails here
      // with a ClassCastException.
      ConstraintLayout rsRoot = (ConstraintLayout) rootView;

      id = R.id.rsTitle;
      TextView rsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rsTitle == null) {
        break missingId;
      }

      return new UploadVideoCategoryCellBinding((ConstraintLayout) rootView, rsCheck, rsRoot,
          rsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
