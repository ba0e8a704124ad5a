/*
 * Holds typed references to an alert screen's image, title, subtitle and two TvButton controls
 * inside a button container, all under a ConstraintLayout root. bind looks up the six children by
 * id, in the order the fields are declared, and throws naming the first one absent. Only when all
 * six are present does it cast the root and call the constructor, which stores the references
 * unchanged.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.uikit.tv.views.TvButton;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alertImg;

  @NonNull
  public final TextView alertSubtitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TvButton firstBtn;

  @NonNull
  public final TvButton secondBtn;

  public FragmentAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alertImg, @NonNull TextView alertSubtitle,
      @NonNull TextView alertTitle, @NonNull LinearLayout btnContainer,
      @NonNull TvButton firstBtn, @NonNull TvButton secondBtn) {
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
    this.btnContainer = btnContainer;
    this.firstBtn = firstBtn;
    this.secondBtn = secondBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and falls through to the throw, with id
    // still holding that lookup's id.
    missingId: {
      id = R.id.alertImg;
      AppCompatImageView alertImg = ViewBindings.findChildViewById(rootView, id);
      if (alertImg == null) {
        break missingId;
      }

      id = R.id.alertSubtitle;
      TextView alertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubtitle == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.firstBtn;
      TvButton firstBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstBtn == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      TvButton secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type passes every id check and then
      // fails here with ClassCastException.
      return new FragmentAlertBinding((ConstraintLayout) rootView, alertImg, alertSubtitle,
          alertTitle, btnContainer, firstBtn, secondBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
