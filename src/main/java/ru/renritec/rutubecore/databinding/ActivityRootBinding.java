/*
 * Wraps an activity's root FrameLayout along with the dialog and fragment containers,
 * network-error views, a further container and a splash view found beneath it. bind checks six
 * children in a fixed order and stops at the first one it cannot find, reporting its resource
 * name. Only when all six are present does it wrap the root.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

/**
 * Binds arDialogFragmentContainer, atFragmentCont, atNeterrButton, atNetworkError, flContainer and
 * splashView under a FrameLayout root.
 */
public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout arDialogFragmentContainer;

  @NonNull
  public final FrameLayout atFragmentCont;

  @NonNull
  public final Button atNeterrButton;

  @NonNull
  public final FrameLayout atNetworkError;

  /**
   * Not looked up: bind sets this to the root view itself, so atRoot and rootView are always the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout atRoot;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed only as View, so any view with that id is accepted and callers get just the View API.
   */
  @NonNull
  public final View splashView;

  public ActivityRootBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout arDialogFragmentContainer, @NonNull FrameLayout atFragmentCont,
      @NonNull Button atNeterrButton, @NonNull FrameLayout atNetworkError,
      @NonNull FrameLayout atRoot, @NonNull FrameLayout flContainer, @NonNull View splashView) {
    this.rootView = rootView;
    this.arDialogFragmentContainer = arDialogFragmentContainer;
    this.atFragmentCont = atFragmentCont;
    this.atNeterrButton = atNeterrButton;
    this.atNetworkError = atNetworkError;
    this.atRoot = atRoot;
    this.flContainer = flContainer;
    this.splashView = splashView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which after an early exit is the one that failed. If
    // atNetworkError is absent, the first three lookups pass, the fourth returns null, the message
    // names atNetworkError, and flContainer and splashView are skipped.
    int id;
    missingId: {
      id = R.id.arDialogFragmentContainer;
      FrameLayout arDialogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (arDialogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.atFragmentCont;
      FrameLayout atFragmentCont = ViewBindings.findChildViewById(rootView, id);
      if (atFragmentCont == null) {
        break missingId;
      }

      id = R.id.atNeterrButton;
      Button atNeterrButton = ViewBindings.findChildViewById(rootView, id);
      if (atNeterrButton == null) {
        break missingId;
      }

      id = R.id.atNetworkError;
      FrameLayout atNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (atNetworkError == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.splashView;
      View splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      // This line and the next cast the same root; either throws ClassCastException if the root is
      // not a FrameLayout, even though every child was found.
      FrameLayout atRoot = (FrameLayout) rootView;

      return new ActivityRootBinding((FrameLayout) rootView, arDialogFragmentContainer,
          atFragmentCont, atNeterrButton, atNetworkError, atRoot, flContainer, splashView);
    }
    // getResourceName yields a package:type/entry string for the id, which becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
