/*
 * Wraps an already inflated splash layout by finding its network error banner and startup
 * animation view by ID and keeping them as fields beside the root frame. There is no inflate
 * method here, so callers must inflate the layout themselves and pass its root to bind. bind
 * either returns a binding with both children present or throws an exception that names the first
 * child it could not find.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.startup.StartupAnimationView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout networkErrorBanner;

  @NonNull
  public final StartupAnimationView splashAnimationView;

  public ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout networkErrorBanner, @NonNull StartupAnimationView splashAnimationView) {
    this.rootView = rootView;
    this.networkErrorBanner = networkErrorBanner;
    this.splashAnimationView = splashAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block, so only the first
    // missing view is reported. The banner is checked before the animation view, and the code
    // after the block runs only on failure.
    missingId: {
      FrameLayout networkErrorBanner = ViewBindings.findChildViewById(rootView, R.id.networkErrorBanner);
      if (networkErrorBanner == null) {
        id = R.id.networkErrorBanner;
        break missingId;
      }

      StartupAnimationView splashAnimationView = ViewBindings.findChildViewById(rootView,
          R.id.splashAnimationView);
      if (splashAnimationView == null) {
        id = R.id.splashAnimationView;
        break missingId;
      }

      // The cast assumes the root passed in is a FrameLayout; any other view type throws
      // ClassCastException here.
      return new ActivitySplashBinding((FrameLayout) rootView, networkErrorBanner,
          splashAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
