/*
 * Binds a channel-settings layout whose root is a ConstraintLayout, and holds one typed public
 * reference for each required child view. The static bind method looks up each child by resource
 * id in a fixed order. The first child that is absent stops the lookups, and bind throws an
 * exception that names it; otherwise it passes every view to the private constructor, which only
 * stores them. fscChannelRoot and getRoot return the same root object.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.renritec.rutubecore.R;
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;

public final class FragmentSettingsChannelFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fscChannelAvatarButton;

  @NonNull
  public final ImageView fscChannelAvatarPreview;

  @NonNull
  public final ImageView fscChannelBackgroundButton;

  @NonNull
  public final ImageView fscChannelBackgroundPreview;

  @NonNull
  public final TextView fscChannelDelete;

  @NonNull
  public final TextInputEditText fscChannelDescriptionEditText;

  @NonNull
  public final CustomTextInputLayout fscChannelDescriptionLayout;

  @NonNull
  public final RecyclerView fscChannelOptionsRv;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fscChannelRoot;

  @NonNull
  public final TextInputEditText fscChannelTitleEditText;

  @NonNull
  public final CustomTextInputLayout fscChannelTitleLayout;

  @NonNull
  public final ConstraintLayout fscContentContainer;

  @NonNull
  public final View fscProgressBg;

  @NonNull
  public final NestedScrollView fscScrollView;

  /**
   * Private, so instances come only from bind; it stores each argument as given and checks
   * nothing, relying on bind having already rejected every null lookup.
   */
  private FragmentSettingsChannelFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fscChannelAvatarButton, @NonNull ImageView fscChannelAvatarPreview,
      @NonNull ImageView fscChannelBackgroundButton,
      @NonNull ImageView fscChannelBackgroundPreview, @NonNull TextView fscChannelDelete,
      @NonNull TextInputEditText fscChannelDescriptionEditText,
      @NonNull CustomTextInputLayout fscChannelDescriptionLayout,
      @NonNull RecyclerView fscChannelOptionsRv, @NonNull ConstraintLayout fscChannelRoot,
      @NonNull TextInputEditText fscChannelTitleEditText,
      @NonNull CustomTextInputLayout fscChannelTitleLayout,
      @NonNull ConstraintLayout fscContentContainer, @NonNull View fscProgressBg,
      @NonNull NestedScrollView fscScrollView) {
    this.rootView = rootView;
    this.fscChannelAvatarButton = fscChannelAvatarButton;
    this.fscChannelAvatarPreview = fscChannelAvatarPreview;
    this.fscChannelBackgroundButton = fscChannelBackgroundButton;
    this.fscChannelBackgroundPreview = fscChannelBackgroundPreview;
    this.fscChannelDelete = fscChannelDelete;
    this.fscChannelDescriptionEditText = fscChannelDescriptionEditText;
    this.fscChannelDescriptionLayout = fscChannelDescriptionLayout;
    this.fscChannelOptionsRv = fscChannelOptionsRv;
    this.fscChannelRoot = fscChannelRoot;
    this.fscChannelTitleEditText = fscChannelTitleEditText;
    this.fscChannelTitleLayout = fscChannelTitleLayout;
    this.fscContentContainer = fscContentContainer;
    this.fscProgressBg = fscProgressBg;
    this.fscScrollView = fscScrollView;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root view of the inflated layout. The cast to ConstraintLayout throws
   * ClassCastException if the root is some other class, and a child that has the right id but a
   * different class also fails with ClassCastException when it is assigned.
   */
  @NonNull
  public static FragmentSettingsChannelFrameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and falls through to
    // the throw below; later lookups are never tried. Example: if fscChannelAvatarPreview is
    // absent, id equals R.id.fscChannelAvatarPreview at the break, and only that view is named.
    missingId: {
      id = R.id.fscChannelAvatarButton;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when no view matches, which is the case that leads to the break.
      ImageView fscChannelAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelAvatarButton == null) {
        break missingId;
      }

      id = R.id.fscChannelAvatarPreview;
      ImageView fscChannelAvatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelAvatarPreview == null) {
        break missingId;
      }

      id = R.id.fscChannelBackgroundButton;
      ImageView fscChannelBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelBackgroundButton == null) {
        break missingId;
      }

      id = R.id.fscChannelBackgroundPreview;
      ImageView fscChannelBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.fscChannelDelete;
      TextView fscChannelDelete = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelDelete == null) {
        break missingId;
      }

      id = R.id.fscChannelDescriptionEditText;
      TextInputEditText fscChannelDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.fscChannelDescriptionLayout;
      CustomTextInputLayout fscChannelDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.fscChannelOptionsRv;
      RecyclerView fscChannelOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelOptionsRv == null) {
        break missingId;
      }

      ConstraintLayout fscChannelRoot = (ConstraintLayout) rootView;

      id = R.id.fscChannelTitleEditText;
      TextInputEditText fscChannelTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelTitleEditText == null) {
        break missingId;
      }

      id = R.id.fscChannelTitleLayout;
      CustomTextInputLayout fscChannelTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fscChannelTitleLayout == null) {
        break missingId;
      }

      id = R.id.fscContentContainer;
      ConstraintLayout fscContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fscContentContainer == null) {
        break missingId;
      }

      id = R.id.fscProgressBg;
      View fscProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (fscProgressBg == null) {
        break missingId;
      }

      id = R.id.fscScrollView;
      NestedScrollView fscScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fscScrollView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found their views; rootView is cast again for
      // the private root field.
      return new FragmentSettingsChannelFrameBinding((ConstraintLayout) rootView,
          fscChannelAvatarButton, fscChannelAvatarPreview, fscChannelBackgroundButton,
          fscChannelBackgroundPreview, fscChannelDelete, fscChannelDescriptionEditText,
          fscChannelDescriptionLayout, fscChannelOptionsRv, fscChannelRoot, fscChannelTitleEditText,
          fscChannelTitleLayout, fscContentContainer, fscProgressBg, fscScrollView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind either returns a complete binding or
    // returns nothing at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
