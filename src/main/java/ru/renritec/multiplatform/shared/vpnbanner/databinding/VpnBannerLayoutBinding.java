/*
 * Holds typed references to the close icon, info icon and text view of a banner whose root is a
 * ConstraintLayout. The static bind method looks each child up by id and returns a filled binding,
 * or throws naming the first id it could not find.
 */
package ru.renritec.multiplatform.shared.vpnbanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.multiplatform.shared.vpnbanner.R;

public final class VpnBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Not looked up as a child: bind passes the root view itself here, so container and rootView are
   * always the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView textView;

  public VpnBannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout container, @NonNull ImageView info, @NonNull TextView textView) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.info = info;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnBannerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so when one returns null and the labelled block is
    // left early, id still holds the missing view's id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This cast runs after close is found; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new VpnBannerLayoutBinding((ConstraintLayout) rootView, close, container, info,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
