/*
 * Binds the change-password screen layout to typed fields. These are a back button, title,
 * description, toolbar, save button, a progress bar with its background, and three input fields
 * (old, new and second) each paired with its CustomTextInputLayout. The root is a ConstraintLayout
 * that also serves as fpcpContainer. bind resolves thirteen children by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it cannot find.
 * Each edit text and its layout are found separately, so both need their own id in the layout.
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
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;

public final class FragmentProfileChangePassBinding implements ViewBinding {
  /**
   * Same object as fpcpContainer; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fpcpBack;

  /**
   * Taken from the root by a cast, never by lookup, so no id is checked for it.
   */
  @NonNull
  public final ConstraintLayout fpcpContainer;

  @NonNull
  public final TextView fpcpDescription;

  @NonNull
  public final Button fpcpSaveButton;

  @NonNull
  public final TextView fpcpTitle;

  /**
   * A separate ConstraintLayout found by the fpcpToolbar id; it is a different view from the root
   * container.
   */
  @NonNull
  public final ConstraintLayout fpcpToolbar;

  /**
   * Found by its own id, independently of oldPassInputLayout, so the layout nesting can change
   * without affecting this lookup.
   */
  @NonNull
  public final TextInputEditText oldPassInput;

  @NonNull
  public final CustomTextInputLayout oldPassInputLayout;

  /**
   * Input for the second new-password field; it pairs with pass2ndInputLayout in the same way the
   * other inputs pair with their layouts.
   */
  @NonNull
  public final TextInputEditText pass2ndInput;

  @NonNull
  public final CustomTextInputLayout pass2ndInputLayout;

  @NonNull
  public final TextInputEditText passInput;

  @NonNull
  public final CustomTextInputLayout passInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view class under the progress_bg id satisfies the lookup.
   */
  @NonNull
  public final View progressBg;

  /**
   * Receives the root, the container (the same object as the root) and the thirteen looked-up
   * views; it is private, so only bind creates instances.
   */
  private FragmentProfileChangePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fpcpBack, @NonNull ConstraintLayout fpcpContainer,
      @NonNull TextView fpcpDescription, @NonNull Button fpcpSaveButton,
      @NonNull TextView fpcpTitle, @NonNull ConstraintLayout fpcpToolbar,
      @NonNull TextInputEditText oldPassInput, @NonNull CustomTextInputLayout oldPassInputLayout,
      @NonNull TextInputEditText pass2ndInput, @NonNull CustomTextInputLayout pass2ndInputLayout,
      @NonNull TextInputEditText passInput, @NonNull CustomTextInputLayout passInputLayout,
      @NonNull ProgressBar progressBar, @NonNull View progressBg) {
    this.rootView = rootView;
    this.fpcpBack = fpcpBack;
    this.fpcpContainer = fpcpContainer;
    this.fpcpDescription = fpcpDescription;
    this.fpcpSaveButton = fpcpSaveButton;
    this.fpcpTitle = fpcpTitle;
    this.fpcpToolbar = fpcpToolbar;
    this.oldPassInput = oldPassInput;
    this.oldPassInputLayout = oldPassInputLayout;
    this.pass2ndInput = pass2ndInput;
    this.pass2ndInputLayout = pass2ndInputLayout;
    this.passInput = passInput;
    this.passInputLayout = passInputLayout;
    this.progressBar = progressBar;
    this.progressBg = progressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChangePassBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.fpcpBack;
      ImageButton fpcpBack = ViewBindings.findChildViewById(rootView, id);
      if (fpcpBack == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, ClassCastException is thrown here, before any later
      // view is checked.
      ConstraintLayout fpcpContainer = (ConstraintLayout) rootView;

      id = R.id.fpcpDescription;
      TextView fpcpDescription = ViewBindings.findChildViewById(rootView, id);
      if (fpcpDescription == null) {
        break missingId;
      }

      id = R.id.fpcpSaveButton;
      Button fpcpSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fpcpSaveButton == null) {
        break missingId;
      }

      id = R.id.fpcpTitle;
      TextView fpcpTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpcpTitle == null) {
        break missingId;
      }

      id = R.id.fpcpToolbar;
      ConstraintLayout fpcpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fpcpToolbar == null) {
        break missingId;
      }

      id = R.id.oldPassInput;
      // The lookup's type comes from the variable, so a view of a different class under this id
      // makes the assignment throw ClassCastException instead of reaching the missing-view error.
      TextInputEditText oldPassInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPassInput == null) {
        break missingId;
      }

      id = R.id.oldPassInputLayout;
      CustomTextInputLayout oldPassInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPassInputLayout == null) {
        break missingId;
      }

      id = R.id.pass2ndInput;
      TextInputEditText pass2ndInput = ViewBindings.findChildViewById(rootView, id);
      if (pass2ndInput == null) {
        break missingId;
      }

      id = R.id.pass2ndInputLayout;
      CustomTextInputLayout pass2ndInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pass2ndInputLayout == null) {
        break missingId;
      }

      id = R.id.passInput;
      TextInputEditText passInput = ViewBindings.findChildViewById(rootView, id);
      if (passInput == null) {
        break missingId;
      }

      id = R.id.passInputLayout;
      CustomTextInputLayout passInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passInputLayout == null) {
        break missingId;
      }

      // The resource id is progress_bar, in snake case, while the field is progressBar; the same
      // holds for progress_bg and progressBg.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and fpcpContainer point to the same instance.
      return new FragmentProfileChangePassBinding((ConstraintLayout) rootView, fpcpBack,
          fpcpContainer, fpcpDescription, fpcpSaveButton, fpcpTitle, fpcpToolbar, oldPassInput,
          oldPassInputLayout, pass2ndInput, pass2ndInputLayout, passInput, passInputLayout,
          progressBar, progressBg);
    }
    // id holds the failed lookup; if passInputLayout alone is absent, the message names
    // R.id.passInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
