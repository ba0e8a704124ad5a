/*
 * Binds a layout's RecyclerView and its title text to final fields. bind looks both up under the
 * given root and returns the binding, or throws naming the first one missing.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class ViewRecomendationBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView vrRecycler;

  @NonNull
  public final TextView vrTitle;

  public ViewRecomendationBinding(@NonNull View rootView, @NonNull RecyclerView vrRecycler,
      @NonNull TextView vrTitle) {
    this.rootView = rootView;
    this.vrRecycler = vrRecycler;
    this.vrTitle = vrTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecomendationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are missing the message names
      // vrRecycler.
      id = R.id.vrRecycler;
      RecyclerView vrRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vrRecycler == null) {
        break missingId;
      }

      id = R.id.vrTitle;
      TextView vrTitle = ViewBindings.findChildViewById(rootView, id);
      if (vrTitle == null) {
        break missingId;
      }

      return new ViewRecomendationBinding(rootView, vrRecycler, vrTitle);
    }
    // Reached only through a break, where id holds whichever lookup failed; that id is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
