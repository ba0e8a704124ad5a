/*
 * Binds the right-side menu layout: bind finds a back button, a menu container, an options
 * container and a title under the ConstraintLayout root, and the constructor stores them; if one
 * is missing, binding ends with a NullPointerException naming its resource.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class RightSideMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A ConstraintLayout found as a descendant by lookup, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView title;

  public RightSideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout menuContainer, @NonNull LinearLayout optionsContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuContainer = menuContainer;
    this.optionsContainer = optionsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The four lookups run in field order, and the root is cast only in the return, after all of
   * them succeed.
   */
  @NonNull
  public static RightSideMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      ConstraintLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RightSideMenuBinding((ConstraintLayout) rootView, backButton, menuContainer,
          optionsContainer, title);
    }
    // For a missing title, id is R.id.title and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
