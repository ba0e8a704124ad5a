/*
 * Binds a row layout for choosing a tune: the root, a selection icon and a title text, which bind
 * finds under the row root. Both children are required; the first one not found stops the search,
 * and its resource name goes into a NullPointerException.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class SelectTuneVhBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView stvhSelectedIcon;

  @NonNull
  public final TextView stvhTitle;

  public SelectTuneVhBinding(@NonNull View rootView, @NonNull ImageView stvhSelectedIcon,
      @NonNull TextView stvhTitle) {
    this.rootView = rootView;
    this.stvhSelectedIcon = stvhSelectedIcon;
    this.stvhTitle = stvhTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTuneVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stvhSelectedIcon;
      ImageView stvhSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (stvhSelectedIcon == null) {
        break missingId;
      }

      id = R.id.stvhTitle;
      // The lookup's result is cast to TextView by generic inference, so a view with this ID but
      // of another type throws ClassCastException here rather than returning null.
      TextView stvhTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvhTitle == null) {
        break missingId;
      }

      return new SelectTuneVhBinding(rootView, stvhSelectedIcon, stvhTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
