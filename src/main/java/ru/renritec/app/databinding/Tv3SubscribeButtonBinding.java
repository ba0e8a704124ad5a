/*
 * Binds a subscribe button and its loader view found under a given root. bind returns the binding
 * only when both views are found; otherwise it throws, naming the first absent id.
 */
package ru.renritec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;
import ru.renritec.uikit.tv.views.TvButton;

public final class Tv3SubscribeButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts the root, so a root of any view type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Tv3LoaderView sbProgress;

  @NonNull
  public final TvButton sbSubscribe;

  public Tv3SubscribeButtonBinding(@NonNull View rootView, @NonNull Tv3LoaderView sbProgress,
      @NonNull TvButton sbSubscribe) {
    this.rootView = rootView;
    this.sbProgress = sbProgress;
    this.sbSubscribe = sbSubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv3SubscribeButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The progress view is checked first, so when both views are absent the error names
      // sbProgress.
      id = R.id.sbProgress;
      Tv3LoaderView sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sbSubscribe;
      TvButton sbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (sbSubscribe == null) {
        break missingId;
      }

      return new Tv3SubscribeButtonBinding(rootView, sbProgress, sbSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
