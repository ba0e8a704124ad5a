/*
 * Binds the collapsible navigation menu layout: bind finds a divider, collapsed and expanded
 * header images, two option containers and a profile item beneath the given root, and the
 * constructor stores them. The root is kept as a plain View with no cast, so no ClassCastException
 * can arise here. A missing child stops binding with a NullPointerException naming its resource.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3.CollapsibleTv3NavProfileMenuItem;

/**
 * Each field is final and set once by the constructor; the root is stored without narrowing its
 * type.
 */
public final class NavMenuTv3LayoutBinding implements ViewBinding {
  /**
   * Typed View because the root is never cast; getRoot returns it with that type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View navMenuDivider;

  @NonNull
  public final ImageView navMenuHeaderCollapsed;

  @NonNull
  public final ImageView navMenuHeaderExpanded;

  @NonNull
  public final LinearLayout navMenuOptionsContainer;

  /**
   * Holds the view found under R.id.navMenuProfileId, a profile menu item, not an integer ID.
   */
  @NonNull
  public final CollapsibleTv3NavProfileMenuItem navMenuProfileId;

  @NonNull
  public final LinearLayout navMenuSubOptionsContainer;

  public NavMenuTv3LayoutBinding(@NonNull View rootView, @NonNull View navMenuDivider,
      @NonNull ImageView navMenuHeaderCollapsed, @NonNull ImageView navMenuHeaderExpanded,
      @NonNull LinearLayout navMenuOptionsContainer,
      @NonNull CollapsibleTv3NavProfileMenuItem navMenuProfileId,
      @NonNull LinearLayout navMenuSubOptionsContainer) {
    this.rootView = rootView;
    this.navMenuDivider = navMenuDivider;
    this.navMenuHeaderCollapsed = navMenuHeaderCollapsed;
    this.navMenuHeaderExpanded = navMenuHeaderExpanded;
    this.navMenuOptionsContainer = navMenuOptionsContainer;
    this.navMenuProfileId = navMenuProfileId;
    this.navMenuSubOptionsContainer = navMenuSubOptionsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no cast, the only failure is a missing child. findChildViewById searches below the root,
   * and a root that is not a ViewGroup has no children, so in that case the first lookup fails and
   * navMenuDivider is reported.
   */
  @NonNull
  public static NavMenuTv3LayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.navMenuDivider;
      View navMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (navMenuDivider == null) {
        break missingId;
      }

      id = R.id.navMenuHeaderCollapsed;
      ImageView navMenuHeaderCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (navMenuHeaderCollapsed == null) {
        break missingId;
      }

      id = R.id.navMenuHeaderExpanded;
      ImageView navMenuHeaderExpanded = ViewBindings.findChildViewById(rootView, id);
      if (navMenuHeaderExpanded == null) {
        break missingId;
      }

      id = R.id.navMenuOptionsContainer;
      LinearLayout navMenuOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navMenuOptionsContainer == null) {
        break missingId;
      }

      id = R.id.navMenuProfileId;
      CollapsibleTv3NavProfileMenuItem navMenuProfileId = ViewBindings.findChildViewById(rootView, id);
      if (navMenuProfileId == null) {
        break missingId;
      }

      id = R.id.navMenuSubOptionsContainer;
      LinearLayout navMenuSubOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navMenuSubOptionsContainer == null) {
        break missingId;
      }

      // rootView is passed unchanged, so getRoot returns exactly the view given to bind.
      return new NavMenuTv3LayoutBinding(rootView, navMenuDivider, navMenuHeaderCollapsed,
          navMenuHeaderExpanded, navMenuOptionsContainer, navMenuProfileId, navMenuSubOptionsContainer
          );
    }
    // id holds the failing lookup's ID; for example, a missing sub-options container yields a
    // message ending in ":id/navMenuSubOptionsContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
