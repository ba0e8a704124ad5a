/*
 * Holds typed references to a RelativeLayout root and six of its children found by resource id: a
 * back button, a bar, a loading FrameLayout, a ProgressBar, a shadow view and a WebView. The only
 * way to build an instance is the static bind method. It looks up each child under the given root
 * and either returns a complete binding or throws. Every public field is therefore non-null once
 * an instance exists.
 */
package ru.renritec.oauth.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.oauth.R;

public final class LayoutFallbackWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton viewBack;

  @NonNull
  public final View viewBar;

  @NonNull
  public final FrameLayout viewLoad;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final WebView viewWeb;

  private LayoutFallbackWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton viewBack, @NonNull View viewBar, @NonNull FrameLayout viewLoad,
      @NonNull ProgressBar viewProgress, @NonNull View viewShadow, @NonNull WebView viewWeb) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewBar = viewBar;
    this.viewLoad = viewLoad;
    this.viewProgress = viewProgress;
    this.viewShadow = viewShadow;
    this.viewWeb = viewWeb;
  }

  /**
   * Returns the same view that was passed to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order and stop at the first absent view. For example, if view_back
   * is found but view_bar is not, id still holds R.id.view_bar when the block is left, so the
   * exception names view_bar.
   */
  @NonNull
  public static LayoutFallbackWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.view_back;
      AppCompatImageButton viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_load;
      FrameLayout viewLoad = ViewBindings.findChildViewById(rootView, id);
      if (viewLoad == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.view_web;
      WebView viewWeb = ViewBindings.findChildViewById(rootView, id);
      if (viewWeb == null) {
        break missingId;
      }

      // The cast assumes the passed view is itself a RelativeLayout. Any other root type fails
      // here with a ClassCastException, even when all six children were found.
      return new LayoutFallbackWebviewBinding((RelativeLayout) rootView, viewBack, viewBar,
          viewLoad, viewProgress, viewShadow, viewWeb);
    }
    // This line is reached only through a break, so id always holds the id of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
