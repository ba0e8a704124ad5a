/*
 * Binds the search-filters dialog layout, whose root is a FrameLayout, to typed fields. The fields
 * are a title, a properties label, two title and value pairs for the added and duration filters,
 * and the apply and dsfCalcel buttons. bind resolves the eight views in declaration order and
 * either builds the binding or throws a NullPointerException for the first id it cannot find.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class DialogSearchFiltersBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the ConstraintLayout roots of the other bindings, so
   * getRoot returns FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dsfAddedTitle;

  /**
   * The added filter's value is held in a Button, not a TextView; the duration value below is the
   * same.
   */
  @NonNull
  public final Button dsfAddedValue;

  @NonNull
  public final Button dsfApply;

  @NonNull
  public final Button dsfCalcel;

  @NonNull
  public final TextView dsfDurationTitle;

  @NonNull
  public final Button dsfDurationValue;

  @NonNull
  public final TextView dsfProperties;

  @NonNull
  public final TextView dsfTitle;

  /**
   * Takes all eight child views plus the root; it is private, so an instance can be made only
   * through bind.
   */
  private DialogSearchFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dsfAddedTitle, @NonNull Button dsfAddedValue, @NonNull Button dsfApply,
      @NonNull Button dsfCalcel, @NonNull TextView dsfDurationTitle,
      @NonNull Button dsfDurationValue, @NonNull TextView dsfProperties,
      @NonNull TextView dsfTitle) {
    this.rootView = rootView;
    this.dsfAddedTitle = dsfAddedTitle;
    this.dsfAddedValue = dsfAddedValue;
    this.dsfApply = dsfApply;
    this.dsfCalcel = dsfCalcel;
    this.dsfDurationTitle = dsfDurationTitle;
    this.dsfDurationValue = dsfDurationValue;
    this.dsfProperties = dsfProperties;
    this.dsfTitle = dsfTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFiltersBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dsf_addedTitle;
      TextView dsfAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsfAddedTitle == null) {
        break missingId;
      }

      id = R.id.dsf_addedValue;
      Button dsfAddedValue = ViewBindings.findChildViewById(rootView, id);
      if (dsfAddedValue == null) {
        break missingId;
      }

      id = R.id.dsf_apply;
      Button dsfApply = ViewBindings.findChildViewById(rootView, id);
      if (dsfApply == null) {
        break missingId;
      }

      // The resource id is dsf_calcel and the field is dsfCalcel; renaming the id in the layout
      // makes this R.id reference fail to compile.
      id = R.id.dsf_calcel;
      Button dsfCalcel = ViewBindings.findChildViewById(rootView, id);
      if (dsfCalcel == null) {
        break missingId;
      }

      id = R.id.dsf_durationTitle;
      TextView dsfDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsfDurationTitle == null) {
        break missingId;
      }

      id = R.id.dsf_durationValue;
      Button dsfDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (dsfDurationValue == null) {
        break missingId;
      }

      id = R.id.dsf_properties;
      TextView dsfProperties = ViewBindings.findChildViewById(rootView, id);
      if (dsfProperties == null) {
        break missingId;
      }

      id = R.id.dsf_title;
      TextView dsfTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsfTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new DialogSearchFiltersBinding((FrameLayout) rootView, dsfAddedTitle, dsfAddedValue,
          dsfApply, dsfCalcel, dsfDurationTitle, dsfDurationValue, dsfProperties, dsfTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
