/*
 * Collects the profile-fill layout's eighteen views into typed fields. They include containers, an
 * EditText and a MaskedEditText, a RadioGroup with two RadioButtons, a Guideline and several
 * TextViews. bind resolves seventeen by id in alphabetical order of resource name, stopping at the
 * first that is absent and throwing with its name. frBg is the root FrameLayout itself rather than
 * a looked-up child, and the private constructor runs only when every lookup succeeds.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;
import ru.renritec.app.ui.view.masked.MaskedEditText;

public final class FragmentProfileFillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here containerBase is a ConstraintLayout, whereas the phone-link binding types the view with
   * the same id as a LinearLayout. Each binding checks only the type declared in its own class.
   */
  @NonNull
  public final ConstraintLayout containerBase;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final Tv3LoaderView containerLoading;

  @NonNull
  public final LinearLayout containerSuccess;

  @NonNull
  public final TextView descriptionError;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaskedEditText editTextMasked;

  @NonNull
  public final Button fpCancelBtn;

  @NonNull
  public final Button fpStartBtn;

  @NonNull
  public final FrameLayout frBg;

  /**
   * Looked up like any other child and required: if it is absent, bind throws.
   */
  @NonNull
  public final Guideline guidelineVert;

  @NonNull
  public final TextView headerError;

  @NonNull
  public final RadioGroup rgroup;

  @NonNull
  public final RadioButton rgroupFemale;

  @NonNull
  public final RadioButton rgroupMale;

  @NonNull
  public final TextView textBdate;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textView;

  /**
   * Private and called only from bind, which passes the same FrameLayout as both rootView and
   * frBg.
   */
  private FragmentProfileFillBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout containerBase, @NonNull LinearLayout containerError,
      @NonNull Tv3LoaderView containerLoading, @NonNull LinearLayout containerSuccess,
      @NonNull TextView descriptionError, @NonNull EditText editText,
      @NonNull MaskedEditText editTextMasked, @NonNull Button fpCancelBtn,
      @NonNull Button fpStartBtn, @NonNull FrameLayout frBg, @NonNull Guideline guidelineVert,
      @NonNull TextView headerError, @NonNull RadioGroup rgroup, @NonNull RadioButton rgroupFemale,
      @NonNull RadioButton rgroupMale, @NonNull TextView textBdate, @NonNull TextView textName,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerBase = containerBase;
    this.containerError = containerError;
    this.containerLoading = containerLoading;
    this.containerSuccess = containerSuccess;
    this.descriptionError = descriptionError;
    this.editText = editText;
    this.editTextMasked = editTextMasked;
    this.fpCancelBtn = fpCancelBtn;
    this.fpStartBtn = fpStartBtn;
    this.frBg = frBg;
    this.guidelineVert = guidelineVert;
    this.headerError = headerError;
    this.rgroup = rgroup;
    this.rgroupFemale = rgroupFemale;
    this.rgroupMale = rgroupMale;
    this.textBdate = textBdate;
    this.textName = textName;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFillBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // These R.id constants are the same ints the phone-link binding uses, because ids with the
      // same name share one value across the app's layouts. Which layout is searched depends only
      // on the rootView passed in.
      id = R.id.container_base;
      ConstraintLayout containerBase = ViewBindings.findChildViewById(rootView, id);
      if (containerBase == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.container_loading;
      Tv3LoaderView containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_success;
      LinearLayout containerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerSuccess == null) {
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

      id = R.id.editTextMasked;
      // The view with this id must be a MaskedEditText. Any other type throws ClassCastException
      // on assignment rather than yielding null.
      MaskedEditText editTextMasked = ViewBindings.findChildViewById(rootView, id);
      if (editTextMasked == null) {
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

      // Taken as the root directly because findChildViewById never returns the root itself. id is
      // left at fpStartBtn, which is harmless since nothing breaks before id is reassigned.
      FrameLayout frBg = (FrameLayout) rootView;

      id = R.id.guidelineVert;
      Guideline guidelineVert = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVert == null) {
        break missingId;
      }

      id = R.id.header_error;
      TextView headerError = ViewBindings.findChildViewById(rootView, id);
      if (headerError == null) {
        break missingId;
      }

      id = R.id.rgroup;
      RadioGroup rgroup = ViewBindings.findChildViewById(rootView, id);
      if (rgroup == null) {
        break missingId;
      }

      id = R.id.rgroup_female;
      // The radio buttons are found from the root, not from rgroup, because the search descends
      // through nested groups. They are checked after rgroup, so when rgroup is missing its id is
      // the one reported.
      RadioButton rgroupFemale = ViewBindings.findChildViewById(rootView, id);
      if (rgroupFemale == null) {
        break missingId;
      }

      id = R.id.rgroup_male;
      RadioButton rgroupMale = ViewBindings.findChildViewById(rootView, id);
      if (rgroupMale == null) {
        break missingId;
      }

      id = R.id.textBdate;
      TextView textBdate = ViewBindings.findChildViewById(rootView, id);
      if (textBdate == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Last lookup: if only textView is absent, every earlier view has been fetched and the
      // message names <package>:id/textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast cannot fail here, since frBg was already cast the same way.
      return new FragmentProfileFillBinding((FrameLayout) rootView, containerBase, containerError,
          containerLoading, containerSuccess, descriptionError, editText, editTextMasked,
          fpCancelBtn, fpStartBtn, frBg, guidelineVert, headerError, rgroup, rgroupFemale,
          rgroupMale, textBdate, textName, textView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name for the id,
    // which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
