/*
 * Wraps a layout made of an ImageView and a text view inside a LinearLayout root. inflate builds
 * the layout from its resource and hands it to bind, which finds both child views and returns them
 * with the root. bind can also be called directly on a view the caller inflated.
 */
package ru.renritec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class ViewFeedGridPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView vfgpIcon;

  @NonNull
  public final AppCompatTextView vfgpTitle;

  public ViewFeedGridPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vfgpIcon, @NonNull AppCompatTextView vfgpTitle) {
    this.rootView = rootView;
    this.vfgpIcon = vfgpIcon;
    this.vfgpTitle = vfgpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedGridPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than parent, and bind needs
    // that root. Parent still supplies the layout params, and the root is added by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_feed_grid_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedGridPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.vfgpIcon;
      ImageView vfgpIcon = ViewBindings.findChildViewById(rootView, id);
      if (vfgpIcon == null) {
        break missingId;
      }

      id = R.id.vfgpTitle;
      AppCompatTextView vfgpTitle = ViewBindings.findChildViewById(rootView, id);
      if (vfgpTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type passes the
      // lookups and then fails here with ClassCastException.
      return new ViewFeedGridPlaceholderBinding((LinearLayout) rootView, vfgpIcon, vfgpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
