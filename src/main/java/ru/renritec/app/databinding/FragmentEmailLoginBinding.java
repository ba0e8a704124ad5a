/*
 * Gives typed access to the twelve child views of the email-login layout and its FrameLayout root,
 * covering buttons, input fields, two LeanbackKeyboardView instances and a Tv3LoaderView. bind
 * takes a view tree that is already inflated and looks up each child by id in a fixed order. Only
 * when all are found does it build the binding through the private constructor. Otherwise it
 * throws, naming the first id that is missing in that order.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;
import ru.renritec.app.ui.view.keyboard.LeanbackKeyboardView;

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button felBack;

  @NonNull
  public final FrameLayout felContent;

  @NonNull
  public final ConstraintLayout felData;

  @NonNull
  public final TextView felEmail;

  @NonNull
  public final LinearLayout felEmailCont;

  @NonNull
  public final LeanbackKeyboardView felEmailKeyboard;

  @NonNull
  public final Button felNext;

  @NonNull
  public final EditText felPassword;

  @NonNull
  public final LinearLayout felPasswordCont;

  @NonNull
  public final LeanbackKeyboardView felPasswordKeyboard;

  @NonNull
  public final TextView felPasswordTitle;

  @NonNull
  public final Tv3LoaderView felProgress;

  /**
   * Private, so bind is the only way to create a binding, and every field is known to be non-null
   * once one exists.
   */
  private FragmentEmailLoginBinding(@NonNull FrameLayout rootView, @NonNull Button felBack,
      @NonNull FrameLayout felContent, @NonNull ConstraintLayout felData,
      @NonNull TextView felEmail, @NonNull LinearLayout felEmailCont,
      @NonNull LeanbackKeyboardView felEmailKeyboard, @NonNull Button felNext,
      @NonNull EditText felPassword, @NonNull LinearLayout felPasswordCont,
      @NonNull LeanbackKeyboardView felPasswordKeyboard, @NonNull TextView felPasswordTitle,
      @NonNull Tv3LoaderView felProgress) {
    this.rootView = rootView;
    this.felBack = felBack;
    this.felContent = felContent;
    this.felData = felData;
    this.felEmail = felEmail;
    this.felEmailCont = felEmailCont;
    this.felEmailKeyboard = felEmailKeyboard;
    this.felNext = felNext;
    this.felPassword = felPassword;
    this.felPasswordCont = felPasswordCont;
    this.felPasswordKeyboard = felPasswordKeyboard;
    this.felPasswordTitle = felPasswordTitle;
    this.felProgress = felProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already-inflated tree. Lookups go through ViewBindings.findChildViewById, which
   * searches the root's descendants but not the root view itself.
   */
  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break leaves id naming the failed view. If
      // felBack and felNext are both absent, the message names felBack because it is checked
      // first.
      id = R.id.felBack;
      // The generic return is cast to the declared type at assignment. A view that has this id but
      // is not a Button therefore throws ClassCastException instead of reaching the null check.
      Button felBack = ViewBindings.findChildViewById(rootView, id);
      if (felBack == null) {
        break missingId;
      }

      id = R.id.felContent;
      FrameLayout felContent = ViewBindings.findChildViewById(rootView, id);
      if (felContent == null) {
        break missingId;
      }

      id = R.id.felData;
      ConstraintLayout felData = ViewBindings.findChildViewById(rootView, id);
      if (felData == null) {
        break missingId;
      }

      id = R.id.felEmail;
      TextView felEmail = ViewBindings.findChildViewById(rootView, id);
      if (felEmail == null) {
        break missingId;
      }

      id = R.id.felEmailCont;
      LinearLayout felEmailCont = ViewBindings.findChildViewById(rootView, id);
      if (felEmailCont == null) {
        break missingId;
      }

      id = R.id.felEmailKeyboard;
      LeanbackKeyboardView felEmailKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (felEmailKeyboard == null) {
        break missingId;
      }

      id = R.id.felNext;
      Button felNext = ViewBindings.findChildViewById(rootView, id);
      if (felNext == null) {
        break missingId;
      }

      id = R.id.felPassword;
      // felPassword is fetched as an EditText while felEmail is a plain TextView, so the layout
      // must declare views whose types match both.
      EditText felPassword = ViewBindings.findChildViewById(rootView, id);
      if (felPassword == null) {
        break missingId;
      }

      id = R.id.felPasswordCont;
      LinearLayout felPasswordCont = ViewBindings.findChildViewById(rootView, id);
      if (felPasswordCont == null) {
        break missingId;
      }

      id = R.id.felPasswordKeyboard;
      LeanbackKeyboardView felPasswordKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (felPasswordKeyboard == null) {
        break missingId;
      }

      id = R.id.felPasswordTitle;
      TextView felPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (felPasswordTitle == null) {
        break missingId;
      }

      id = R.id.felProgress;
      Tv3LoaderView felProgress = ViewBindings.findChildViewById(rootView, id);
      if (felProgress == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout.
      return new FragmentEmailLoginBinding((FrameLayout) rootView, felBack, felContent, felData,
          felEmail, felEmailCont, felEmailKeyboard, felNext, felPassword, felPasswordCont,
          felPasswordKeyboard, felPasswordTitle, felProgress);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/felProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
