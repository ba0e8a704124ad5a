/*
 * Binds a ConstraintLayout layout that holds a settings button, a close image, a container image,
 * and body and title texts. inflate builds the layout from its resource and passes the root to
 * bind. bind looks each child up by ID in a fixed order and constructs the binding only when all
 * five are found. Callers then reach the views through the public final fields.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PushDisabledBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOpenAppSettingsScreen;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageContainer;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * actually found.
   */
  public PushDisabledBottomSheetDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOpenAppSettingsScreen, @NonNull AppCompatImageView imageClose,
      @NonNull AppCompatImageView imageContainer, @NonNull TextView textBody,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonOpenAppSettingsScreen = buttonOpenAppSettingsScreen;
    this.imageClose = imageClose;
    this.imageContainer = imageContainer;
    this.textBody = textBody;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushDisabledBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The view is attached below only when requested,
    // and a null parent with attachToParent set to true throws NullPointerException.
    View root = inflater.inflate(R.layout.push_disabled_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushDisabledBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: button, close image, container image, body, title. The first
    // lookup that returns null stores its ID and leaves the block, so later views are not looked
    // up and only that one is named in the error.
    missingId: {
      Button buttonOpenAppSettingsScreen = ViewBindings.findChildViewById(rootView,
          R.id.buttonOpenAppSettingsScreen);
      if (buttonOpenAppSettingsScreen == null) {
        id = R.id.buttonOpenAppSettingsScreen;
        break missingId;
      }

      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, R.id.imageClose);
      if (imageClose == null) {
        id = R.id.imageClose;
        break missingId;
      }

      AppCompatImageView imageContainer = ViewBindings.findChildViewById(rootView, R.id.imageContainer);
      if (imageContainer == null) {
        id = R.id.imageContainer;
        break missingId;
      }

      TextView textBody = ViewBindings.findChildViewById(rootView, R.id.textBody);
      if (textBody == null) {
        id = R.id.textBody;
        break missingId;
      }

      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a ConstraintLayout.
      return new PushDisabledBottomSheetDialogFragmentBinding((ConstraintLayout) rootView,
          buttonOpenAppSettingsScreen, imageClose, imageContainer, textBody, textTitle);
    }
    // Reached only after a break. The stored ID is turned into its full resource name so the
    // exception message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
