/*
 * Holds typed references to the views of a video cell whose root is a VideoView, so callers look
 * each view up once instead of searching repeatedly. The static bind method looks up every
 * required child by id in a fixed order. It stops at the first one absent and throws; otherwise it
 * passes all of them to the constructor. The root itself fills two fields, rootView and cvRoot, so
 * both point to the same VideoView, and no field is reassigned after construction.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.CellWrapperView;
import ru.renritec.app.ui.view.VideoView;
import ru.renritec.uikit.tv.views.TvSubscriptionCardLabel;

public final class CellVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the same object it stores in cvRoot.
   */
  @NonNull
  public final VideoView rootView;

  @NonNull
  public final TextView cvAgeLabel;

  @NonNull
  public final TextView cvChannel;

  @NonNull
  public final TextView cvHitsDate;

  @NonNull
  public final ImageView cvImage;

  @NonNull
  public final ConstraintLayout cvImageContainer;

  @NonNull
  public final AppCompatImageView cvLive;

  /**
   * Not a looked-up child: bind fills it by casting the root view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final VideoView cvRoot;

  @NonNull
  public final ConstraintLayout cvTextCont;

  @NonNull
  public final TextView cvTime;

  @NonNull
  public final TextView cvTitle;

  @NonNull
  public final ProgressBar cvVideoProgress;

  @NonNull
  public final CellWrapperView cvWrapper;

  @NonNull
  public final TvSubscriptionCardLabel subscriptionLabel;

  /**
   * Stores each argument as given without checking it; bind is the path that ensures each one was
   * found under the same root.
   */
  public CellVideoBinding(@NonNull VideoView rootView, @NonNull TextView cvAgeLabel,
      @NonNull TextView cvChannel, @NonNull TextView cvHitsDate, @NonNull ImageView cvImage,
      @NonNull ConstraintLayout cvImageContainer, @NonNull AppCompatImageView cvLive,
      @NonNull VideoView cvRoot, @NonNull ConstraintLayout cvTextCont, @NonNull TextView cvTime,
      @NonNull TextView cvTitle, @NonNull ProgressBar cvVideoProgress,
      @NonNull CellWrapperView cvWrapper, @NonNull TvSubscriptionCardLabel subscriptionLabel) {
    this.rootView = rootView;
    this.cvAgeLabel = cvAgeLabel;
    this.cvChannel = cvChannel;
    this.cvHitsDate = cvHitsDate;
    this.cvImage = cvImage;
    this.cvImageContainer = cvImageContainer;
    this.cvLive = cvLive;
    this.cvRoot = cvRoot;
    this.cvTextCont = cvTextCont;
    this.cvTime = cvTime;
    this.cvTitle = cvTitle;
    this.cvVideoProgress = cvVideoProgress;
    this.cvWrapper = cvWrapper;
    this.subscriptionLabel = subscriptionLabel;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves it set, and
    // the code after the block turns it into a resource name for the exception.
    int id;
    // Each break jumps past the return to the throw below, so only the first missing view in this
    // order is reported; for example, if cvImage and cvTime are both absent, the message names
    // cvImage.
    missingId: {
      id = R.id.cvAgeLabel;
      TextView cvAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvAgeLabel == null) {
        break missingId;
      }

      id = R.id.cvChannel;
      TextView cvChannel = ViewBindings.findChildViewById(rootView, id);
      if (cvChannel == null) {
        break missingId;
      }

      id = R.id.cvHitsDate;
      TextView cvHitsDate = ViewBindings.findChildViewById(rootView, id);
      if (cvHitsDate == null) {
        break missingId;
      }

      id = R.id.cvImage;
      ImageView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.cvImageContainer;
      ConstraintLayout cvImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvImageContainer == null) {
        break missingId;
      }

      id = R.id.cvLive;
      AppCompatImageView cvLive = ViewBindings.findChildViewById(rootView, id);
      if (cvLive == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if it is not a VideoView this throws
      // ClassCastException here, before the lookups for cvTextCont and the views after it are
      // tried.
      VideoView cvRoot = (VideoView) rootView;

      id = R.id.cvTextCont;
      ConstraintLayout cvTextCont = ViewBindings.findChildViewById(rootView, id);
      if (cvTextCont == null) {
        break missingId;
      }

      id = R.id.cvTime;
      TextView cvTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTime == null) {
        break missingId;
      }

      id = R.id.cvTitle;
      TextView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.cvVideoProgress;
      ProgressBar cvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoProgress == null) {
        break missingId;
      }

      id = R.id.cvWrapper;
      CellWrapperView cvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cvWrapper == null) {
        break missingId;
      }

      id = R.id.subscriptionLabel;
      TvSubscriptionCardLabel subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      return new CellVideoBinding((VideoView) rootView, cvAgeLabel, cvChannel, cvHitsDate, cvImage,
          cvImageContainer, cvLive, cvRoot, cvTextCont, cvTime, cvTitle, cvVideoProgress, cvWrapper,
          subscriptionLabel);
    }
    // getResourceName yields the full package:type/entry name of the failing id, which the message
    // then appends.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than as a null field, so every
    // field of a built binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
