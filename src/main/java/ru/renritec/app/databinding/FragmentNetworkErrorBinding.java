/*
 * Binds the network-error layout. bind looks up two TextViews and two Buttons by id among the
 * root's descendants and, once all four are found, wraps them with the FrameLayout root in a
 * binding. Otherwise it reports the first missing id, in lookup order, in a NullPointerException.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class FragmentNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fneBottomTitle;

  @NonNull
  public final Button fneCloseApp;

  @NonNull
  public final Button fneCloseDialog;

  @NonNull
  public final TextView fneTitle;

  /**
   * Reachable only from bind, which passes views it has already checked against null.
   */
  private FragmentNetworkErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fneBottomTitle, @NonNull Button fneCloseApp,
      @NonNull Button fneCloseDialog, @NonNull TextView fneTitle) {
    this.rootView = rootView;
    this.fneBottomTitle = fneBottomTitle;
    this.fneCloseApp = fneCloseApp;
    this.fneCloseDialog = fneCloseDialog;
    this.fneTitle = fneTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookup order is fneBottomTitle, fneCloseApp, fneCloseDialog, fneTitle. If several are
      // absent, only the earliest in this order is named.
      id = R.id.fneBottomTitle;
      TextView fneBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (fneBottomTitle == null) {
        break missingId;
      }

      id = R.id.fneCloseApp;
      Button fneCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (fneCloseApp == null) {
        break missingId;
      }

      id = R.id.fneCloseDialog;
      Button fneCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (fneCloseDialog == null) {
        break missingId;
      }

      id = R.id.fneTitle;
      TextView fneTitle = ViewBindings.findChildViewById(rootView, id);
      if (fneTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new FragmentNetworkErrorBinding((FrameLayout) rootView, fneBottomTitle, fneCloseApp,
          fneCloseDialog, fneTitle);
    }
    // Runs only after a break, when id holds the resource that could not be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
