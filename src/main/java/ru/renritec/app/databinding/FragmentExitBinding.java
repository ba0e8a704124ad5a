/*
 * Holds typed references to an exit screen's title, its exit and stay TvButton controls, a
 * FeedGridView and a Guideline, all under a ConstraintLayout root. bind finds the five children by
 * id in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id missing.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.uikit.tv.views.TvButton;

public final class FragmentExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TvButton exitBtn;

  @NonNull
  public final FeedGridView feedView;

  @NonNull
  public final TvButton stayBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline topGuideLine;

  public FragmentExitBinding(@NonNull ConstraintLayout rootView, @NonNull TvButton exitBtn,
      @NonNull FeedGridView feedView, @NonNull TvButton stayBtn, @NonNull TextView title,
      @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.feedView = feedView;
    this.stayBtn = stayBtn;
    this.title = title;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exitBtn;
      TvButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.feedView;
      FeedGridView feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.stayBtn;
      TvButton stayBtn = ViewBindings.findChildViewById(rootView, id);
      if (stayBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      // The Guideline is looked up and required like any other child, so a layout without
      // topGuideLine fails to bind even though a Guideline draws nothing.
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded; a root of another
      // type raises ClassCastException here.
      return new FragmentExitBinding((ConstraintLayout) rootView, exitBtn, feedView, stayBtn, title,
          topGuideLine);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
