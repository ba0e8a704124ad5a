/*
 * Maps the phone-link layout's fifteen views to typed fields: containers named base, base2, error,
 * loading and success, two EditTexts, three buttons and several text labels. bind resolves
 * fourteen of them by id, in alphabetical order of their resource names, and throws on the first
 * one that is absent. frBg is not looked up but is the root FrameLayout itself, so frBg and
 * getRoot return the same object.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class FragmentPhoneLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerBase;

  @NonNull
  public final LinearLayout containerBase2;

  @NonNull
  public final LinearLayout containerError;

  /**
   * Unlike the other container fields, this one is a Tv3LoaderView rather than a LinearLayout.
   */
  @NonNull
  public final Tv3LoaderView containerLoading;

  @NonNull
  public final LinearLayout containerSuccess;

  @NonNull
  public final Button continueWatching;

  @NonNull
  public final TextView descriptionError;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final Button fpCancelBtn;

  @NonNull
  public final Button fpStartBtn;

  /**
   * Same object as rootView, because bind assigns the root here instead of finding a child.
   */
  @NonNull
  public final FrameLayout frBg;

  @NonNull
  public final TextView headerError;

  @NonNull
  public final TextView textForSms;

  @NonNull
  public final TextView textForSuccess;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as frBg.
   */
  private FragmentPhoneLinkBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerBase, @NonNull LinearLayout containerBase2,
      @NonNull LinearLayout containerError, @NonNull Tv3LoaderView containerLoading,
      @NonNull LinearLayout containerSuccess, @NonNull Button continueWatching,
      @NonNull TextView descriptionError, @NonNull EditText editText, @NonNull EditText editText2,
      @NonNull Button fpCancelBtn, @NonNull Button fpStartBtn, @NonNull FrameLayout frBg,
      @NonNull TextView headerError, @NonNull TextView textForSms,
      @NonNull TextView textForSuccess) {
    this.rootView = rootView;
    this.containerBase = containerBase;
    this.containerBase2 = containerBase2;
    this.containerError = containerError;
    this.containerLoading = containerLoading;
    this.containerSuccess = containerSuccess;
    this.continueWatching = continueWatching;
    this.descriptionError = descriptionError;
    this.editText = editText;
    this.editText2 = editText2;
    this.fpCancelBtn = fpCancelBtn;
    this.fpStartBtn = fpStartBtn;
    this.frBg = frBg;
    this.headerError = headerError;
    this.textForSms = textForSms;
    this.textForSuccess = textForSuccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLinkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Resource names use snake_case, such as container_base, while fields use camelCase, such as
      // containerBase. Renaming an id in the layout changes this R.id constant, and the change
      // must be mirrored here.
      id = R.id.container_base;
      LinearLayout containerBase = ViewBindings.findChildViewById(rootView, id);
      if (containerBase == null) {
        break missingId;
      }

      // container_base2 is a separate id; both base containers must be present or bind throws.
      id = R.id.container_base2;
      LinearLayout containerBase2 = ViewBindings.findChildViewById(rootView, id);
      if (containerBase2 == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.container_loading;
      // Checked like any other child. A view with this id but of another type fails the implicit
      // cast to Tv3LoaderView with ClassCastException.
      Tv3LoaderView containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_success;
      LinearLayout containerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerSuccess == null) {
        break missingId;
      }

      id = R.id.continueWatching;
      Button continueWatching = ViewBindings.findChildViewById(rootView, id);
      if (continueWatching == null) {
        break missingId;
      }

      id = R.id.description_error;
      TextView descriptionError = ViewBindings.findChildViewById(rootView, id);
      if (descriptionError == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.fpCancelBtn;
      Button fpCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpCancelBtn == null) {
        break missingId;
      }

      id = R.id.fpStartBtn;
      Button fpStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpStartBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root could never be found that way
      // and is taken directly instead. id still holds fpStartBtn here, which does not matter
      // because no break follows before id is reassigned.
      FrameLayout frBg = (FrameLayout) rootView;

      id = R.id.header_error;
      TextView headerError = ViewBindings.findChildViewById(rootView, id);
      if (headerError == null) {
        break missingId;
      }

      id = R.id.text_for_sms;
      TextView textForSms = ViewBindings.findChildViewById(rootView, id);
      if (textForSms == null) {
        break missingId;
      }

      id = R.id.text_for_success;
      TextView textForSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textForSuccess == null) {
        break missingId;
      }

      // The same FrameLayout cast was already applied for frBg, so by this point it cannot fail.
      return new FragmentPhoneLinkBinding((FrameLayout) rootView, containerBase, containerBase2,
          containerError, containerLoading, containerSuccess, continueWatching, descriptionError,
          editText, editText2, fpCancelBtn, fpStartBtn, frBg, headerError, textForSms,
          textForSuccess);
    }
    // For example, a layout that lacks text_for_sms but has every earlier id reports
    // <package>:id/text_for_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
