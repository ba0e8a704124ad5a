/*
 * Holds typed references to the main activity's layout: a ConstraintLayout root, the collapsible
 * navigation menu, three FrameLayout containers, a loader view and a right-side menu found under
 * that root. A caller passes the root view to bind and then reads the public final fields instead
 * of looking views up again. bind either returns a fully populated instance or throws, so every
 * field is set once it succeeds. getRoot returns the same object that maRoot also refers to.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3.CollapsibleTv3NavMenuLayout;
import ru.renritec.app.ui.view.RightSideMenu;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleTv3NavMenuLayout collapsibleNavMenu;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerPlayer;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final Tv3LoaderView fullscreenLoaderView;

  @NonNull
  public final ConstraintLayout maRoot;

  @NonNull
  public final RightSideMenu rightSideMenu;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleTv3NavMenuLayout collapsibleNavMenu, @NonNull FrameLayout container,
      @NonNull FrameLayout containerPlayer, @NonNull FrameLayout fullScreenContainer,
      @NonNull Tv3LoaderView fullscreenLoaderView, @NonNull ConstraintLayout maRoot,
      @NonNull RightSideMenu rightSideMenu) {
    this.rootView = rootView;
    this.collapsibleNavMenu = collapsibleNavMenu;
    this.container = container;
    this.containerPlayer = containerPlayer;
    this.fullScreenContainer = fullScreenContainer;
    this.fullscreenLoaderView = fullscreenLoaderView;
    this.maRoot = maRoot;
    this.rightSideMenu = rightSideMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so if both
    // collapsibleNavMenu and container are missing, only collapsibleNavMenu is named in the
    // exception.
    missingId: {
      id = R.id.collapsibleNavMenu;
      CollapsibleTv3NavMenuLayout collapsibleNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleNavMenu == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerPlayer;
      FrameLayout containerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.fullScreenContainer;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.fullscreenLoaderView;
      Tv3LoaderView fullscreenLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLoaderView == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, and id is not updated because this step
      // cannot break out; a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout maRoot = (ConstraintLayout) rootView;

      id = R.id.rightSideMenu;
      RightSideMenu rightSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightSideMenu == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, collapsibleNavMenu, container,
          containerPlayer, fullScreenContainer, fullscreenLoaderView, maRoot, rightSideMenu);
    }
    // Reached only through a break; the numeric id is turned into its package:id/entry resource
    // name so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
