/*
 * Binds a project information cell rooted at a ProjectInfoView, exposing its avatar, background
 * and complain images, the title, description, subscriber-count and complain text views, a
 * read-all TvButton, a Tv3SubscribeButton and a ConstraintLayout Guideline. bind looks up ten
 * children in a fixed order and builds the binding only once all are found. The root appears only
 * as rootView, with no second alias field. Any absent child makes bind throw instead of returning.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.ProjectInfoView;
import ru.renritec.app.ui.view.Tv3SubscribeButton;
import ru.renritec.uikit.tv.views.TvButton;

public final class CellProjectInfoBinding implements ViewBinding {
  @NonNull
  public final ProjectInfoView rootView;

  @NonNull
  public final AppCompatImageView avatarImg;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final AppCompatImageView complainBtn;

  @NonNull
  public final TextView complainTitle;

  @NonNull
  public final TextView cpiDescription;

  @NonNull
  public final TextView cpiSubscribersCount;

  @NonNull
  public final TextView cpiTitle;

  @NonNull
  public final TvButton readAllBtn;

  @NonNull
  public final Tv3SubscribeButton subscribeBtn;

  /**
   * A Guideline is a layout helper, yet it must still exist under the root, or bind throws just as
   * it does for a visible child.
   */
  @NonNull
  public final Guideline topGuideLine;

  /**
   * Stores each reference unchanged without checking any argument, so non-null values are
   * guaranteed only for instances built by bind.
   */
  public CellProjectInfoBinding(@NonNull ProjectInfoView rootView,
      @NonNull AppCompatImageView avatarImg, @NonNull ImageView backgroundImg,
      @NonNull AppCompatImageView complainBtn, @NonNull TextView complainTitle,
      @NonNull TextView cpiDescription, @NonNull TextView cpiSubscribersCount,
      @NonNull TextView cpiTitle, @NonNull TvButton readAllBtn,
      @NonNull Tv3SubscribeButton subscribeBtn, @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.backgroundImg = backgroundImg;
    this.complainBtn = complainBtn;
    this.complainTitle = complainTitle;
    this.cpiDescription = cpiDescription;
    this.cpiSubscribersCount = cpiSubscribersCount;
    this.cpiTitle = cpiTitle;
    this.readAllBtn = readAllBtn;
    this.subscribeBtn = subscribeBtn;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ProjectInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProjectInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ten lookups in a fixed order; with both complainTitle and topGuideLine missing, the break at
    // complainTitle leaves id there and the message names only that view.
    missingId: {
      id = R.id.avatarImg;
      AppCompatImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.backgroundImg;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.complainBtn;
      AppCompatImageView complainBtn = ViewBindings.findChildViewById(rootView, id);
      if (complainBtn == null) {
        break missingId;
      }

      id = R.id.complainTitle;
      TextView complainTitle = ViewBindings.findChildViewById(rootView, id);
      if (complainTitle == null) {
        break missingId;
      }

      id = R.id.cpiDescription;
      TextView cpiDescription = ViewBindings.findChildViewById(rootView, id);
      if (cpiDescription == null) {
        break missingId;
      }

      id = R.id.cpiSubscribersCount;
      TextView cpiSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (cpiSubscribersCount == null) {
        break missingId;
      }

      id = R.id.cpiTitle;
      TextView cpiTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpiTitle == null) {
        break missingId;
      }

      id = R.id.readAllBtn;
      TvButton readAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (readAllBtn == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      Tv3SubscribeButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ProjectInfoView throws
      // ClassCastException rather than the missing-view exception.
      return new CellProjectInfoBinding((ProjectInfoView) rootView, avatarImg, backgroundImg,
          complainBtn, complainTitle, cpiDescription, cpiSubscribersCount, cpiTitle, readAllBtn,
          subscribeBtn, topGuideLine);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
