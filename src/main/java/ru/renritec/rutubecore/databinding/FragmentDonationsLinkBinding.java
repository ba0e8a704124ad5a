/*
 * Binds the views of a screen rooted at a ConstraintLayout: a toolbar with a back button and
 * title, a text input inside a custom input layout, description text, a save button, a progress
 * bar over a background view, and one included sub-layout. bind finds each view by id under the
 * root in a fixed order. It wraps the included sub-layout in its own VhSettingsSimpleBinding and
 * hands everything to the private constructor. A missing view ends the method with a
 * NullPointerException naming the first absent id; otherwise callers use the public fields and
 * getRoot.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.databinding.VhSettingsSimpleBinding;
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;

public final class FragmentDonationsLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fdlBack;

  @NonNull
  public final ConstraintLayout fdlContent;

  @NonNull
  public final TextView fdlDescription;

  @NonNull
  public final TextInputEditText fdlEditText;

  @NonNull
  public final ProgressBar fdlProgressBar;

  /**
   * Declared as plain View, so only View methods are available without a cast, and a view of any
   * class under this id passes the lookup.
   */
  @NonNull
  public final View fdlProgressBg;

  @NonNull
  public final Button fdlSaveButton;

  /**
   * Exposes the included layout through its own binding object rather than the raw View; its child
   * views are reached through that object's fields.
   */
  @NonNull
  public final VhSettingsSimpleBinding fdlSuggestionsLink;

  @NonNull
  public final TextView fdlTitle;

  @NonNull
  public final CustomTextInputLayout fdlTitleLayout;

  @NonNull
  public final ConstraintLayout fdlToolbar;

  private FragmentDonationsLinkBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageButton fdlBack,
      @NonNull ConstraintLayout fdlContent,
      @NonNull TextView fdlDescription,
      @NonNull TextInputEditText fdlEditText,
      @NonNull ProgressBar fdlProgressBar,
      @NonNull View fdlProgressBg,
      @NonNull Button fdlSaveButton,
      @NonNull VhSettingsSimpleBinding fdlSuggestionsLink,
      @NonNull TextView fdlTitle,
      @NonNull CustomTextInputLayout fdlTitleLayout,
      @NonNull ConstraintLayout fdlToolbar
  ) {
    this.rootView = rootView;
    this.fdlBack = fdlBack;
    this.fdlContent = fdlContent;
    this.fdlDescription = fdlDescription;
    this.fdlEditText = fdlEditText;
    this.fdlProgressBar = fdlProgressBar;
    this.fdlProgressBg = fdlProgressBg;
    this.fdlSaveButton = fdlSaveButton;
    this.fdlSuggestionsLink = fdlSuggestionsLink;
    this.fdlTitle = fdlTitle;
    this.fdlTitleLayout = fdlTitleLayout;
    this.fdlToolbar = fdlToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationsLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fdlBack;
      ImageButton fdlBack = ViewBindings.findChildViewById(rootView, id);
      if (fdlBack == null) {
        break missingId;
      }

      id = R.id.fdlContent;
      ConstraintLayout fdlContent = ViewBindings.findChildViewById(rootView, id);
      if (fdlContent == null) {
        break missingId;
      }

      id = R.id.fdlDescription;
      TextView fdlDescription = ViewBindings.findChildViewById(rootView, id);
      if (fdlDescription == null) {
        break missingId;
      }

      id = R.id.fdlEditText;
      TextInputEditText fdlEditText = ViewBindings.findChildViewById(rootView, id);
      if (fdlEditText == null) {
        break missingId;
      }

      id = R.id.fdlProgressBar;
      ProgressBar fdlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fdlProgressBar == null) {
        break missingId;
      }

      id = R.id.fdlProgressBg;
      View fdlProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (fdlProgressBg == null) {
        break missingId;
      }

      id = R.id.fdlSaveButton;
      Button fdlSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fdlSaveButton == null) {
        break missingId;
      }

      id = R.id.fdlSuggestionsLink;
      // Fetched as a plain View because it is the root of an included layout, not a single widget;
      // the null check covers only the include itself.
      View fdlSuggestionsLink = ViewBindings.findChildViewById(rootView, id);
      if (fdlSuggestionsLink == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does with an incomplete
      // include happens before fdlTitle, fdlTitleLayout and fdlToolbar are checked.
      VhSettingsSimpleBinding binding_fdlSuggestionsLink = VhSettingsSimpleBinding.bind(fdlSuggestionsLink);

      id = R.id.fdlTitle;
      TextView fdlTitle = ViewBindings.findChildViewById(rootView, id);
      if (fdlTitle == null) {
        break missingId;
      }

      id = R.id.fdlTitleLayout;
      CustomTextInputLayout fdlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fdlTitleLayout == null) {
        break missingId;
      }

      id = R.id.fdlToolbar;
      ConstraintLayout fdlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fdlToolbar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a root of another class throws
      // ClassCastException here, after every child was found.
      return new FragmentDonationsLinkBinding((ConstraintLayout) rootView, fdlBack, fdlContent,
          fdlDescription, fdlEditText, fdlProgressBar, fdlProgressBg, fdlSaveButton,
          binding_fdlSuggestionsLink, fdlTitle, fdlTitleLayout, fdlToolbar);
    }
    // Turns the int id left by the break into its resource name, e.g.
    // "<package>:id/fdlSaveButton", so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
