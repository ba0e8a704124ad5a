/*
 * Binds the views of a layout with a ConstraintLayout root: a back button, a radio group with its
 * text, five edit text fields each with a matching layout view, text views, a scroll container and
 * a submit button. bind walks through seventeen required ids in a fixed order and builds the
 * binding only when every one is found. The first absent id ends the walk and is reported in a
 * NullPointerException. All fields are final and set once in the constructor, so a binding never
 * switches to other views.
 */
package ru.renritec.feedbackform.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.feedbackform.tv.R;
import ru.renritec.feedbackform.tv.presentation.view.TextFieldEditText;
import ru.renritec.feedbackform.tv.presentation.view.TextFieldLayout;
import ru.renritec.feedbackform.tv.presentation.view.WorkaroundNestedScrollView;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * emailField and emailFieldRoot are separate views with separate ids. bind requires both and
   * looks up the edit text before its layout, as it does for the other four pairs.
   */
  @NonNull
  public final TextFieldEditText emailField;

  @NonNull
  public final TextFieldLayout emailFieldRoot;

  @NonNull
  public final TextFieldEditText linkField;

  @NonNull
  public final TextFieldLayout linkFieldRoot;

  @NonNull
  public final TextFieldEditText messageField;

  @NonNull
  public final TextFieldLayout messageFieldRoot;

  @NonNull
  public final TextFieldEditText nameField;

  @NonNull
  public final TextFieldLayout nameFieldRoot;

  @NonNull
  public final TextFieldEditText ogrnField;

  @NonNull
  public final TextFieldLayout ogrnFieldRoot;

  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final WorkaroundNestedScrollView scrollContainer;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView symbolCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView whatReasonText;

  /**
   * The views are taken in the same order as the fields and as bind's lookups. Swapping two
   * arguments of the same type, such as nameField and ogrnField, still compiles but stores the
   * wrong views.
   */
  public FragmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextFieldEditText emailField, @NonNull TextFieldLayout emailFieldRoot,
      @NonNull TextFieldEditText linkField, @NonNull TextFieldLayout linkFieldRoot,
      @NonNull TextFieldEditText messageField, @NonNull TextFieldLayout messageFieldRoot,
      @NonNull TextFieldEditText nameField, @NonNull TextFieldLayout nameFieldRoot,
      @NonNull TextFieldEditText ogrnField, @NonNull TextFieldLayout ogrnFieldRoot,
      @NonNull RadioGroup reasonGroup, @NonNull WorkaroundNestedScrollView scrollContainer,
      @NonNull Button submitBtn, @NonNull TextView symbolCount, @NonNull TextView title,
      @NonNull TextView whatReasonText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailField = emailField;
    this.emailFieldRoot = emailFieldRoot;
    this.linkField = linkField;
    this.linkFieldRoot = linkFieldRoot;
    this.messageField = messageField;
    this.messageFieldRoot = messageFieldRoot;
    this.nameField = nameField;
    this.nameFieldRoot = nameFieldRoot;
    this.ogrnField = ogrnField;
    this.ogrnFieldRoot = ogrnFieldRoot;
    this.reasonGroup = reasonGroup;
    this.scrollContainer = scrollContainer;
    this.submitBtn = submitBtn;
    this.symbolCount = symbolCount;
    this.title = title;
    this.whatReasonText = whatReasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still
    // holding the id that failed. For example, if messageField is missing, id equals
    // R.id.messageField and the ten ids after it are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextFieldEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailFieldRoot;
      TextFieldLayout emailFieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (emailFieldRoot == null) {
        break missingId;
      }

      id = R.id.linkField;
      TextFieldEditText linkField = ViewBindings.findChildViewById(rootView, id);
      if (linkField == null) {
        break missingId;
      }

      id = R.id.linkFieldRoot;
      TextFieldLayout linkFieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (linkFieldRoot == null) {
        break missingId;
      }

      id = R.id.messageField;
      TextFieldEditText messageField = ViewBindings.findChildViewById(rootView, id);
      if (messageField == null) {
        break missingId;
      }

      id = R.id.messageFieldRoot;
      TextFieldLayout messageFieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (messageFieldRoot == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextFieldEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.nameFieldRoot;
      TextFieldLayout nameFieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (nameFieldRoot == null) {
        break missingId;
      }

      id = R.id.ogrnField;
      TextFieldEditText ogrnField = ViewBindings.findChildViewById(rootView, id);
      if (ogrnField == null) {
        break missingId;
      }

      id = R.id.ogrnFieldRoot;
      TextFieldLayout ogrnFieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (ogrnFieldRoot == null) {
        break missingId;
      }

      // reasonGroup is looked up only after all ten text field views. So a layout missing both a
      // text field and reasonGroup reports the text field.
      id = R.id.reasonGroup;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      WorkaroundNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.symbolCount;
      TextView symbolCount = ViewBindings.findChildViewById(rootView, id);
      if (symbolCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatReasonText;
      TextView whatReasonText = ViewBindings.findChildViewById(rootView, id);
      if (whatReasonText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seventeen lookups succeed. A root of
      // another type therefore fails here with ClassCastException rather than the missing-view
      // error.
      return new FragmentReportBinding((ConstraintLayout) rootView, backButton, emailField,
          emailFieldRoot, linkField, linkFieldRoot, messageField, messageFieldRoot, nameField,
          nameFieldRoot, ogrnField, ogrnFieldRoot, reasonGroup, scrollContainer, submitBtn,
          symbolCount, title, whatReasonText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // local String can share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
