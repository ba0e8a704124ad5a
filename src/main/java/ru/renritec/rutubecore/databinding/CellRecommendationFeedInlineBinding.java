/*
 * Binds the twelve child views of an inline recommendation feed cell under a ConstraintLayout
 * root: five text fields, three image views, a LoadingButton, a VideoProgressView, a HitsView and
 * a verification icon. bind queries the ids one after another in a fixed order. It returns the
 * binding only when every view is present, and otherwise throws a NullPointerException naming the
 * first absent id.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.HitsView;
import ru.renritec.rutubecore.ui.view.LoadingButton;
import ru.renritec.rutubecore.ui.view.VideoProgressView;

public final class CellRecommendationFeedInlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView cvfAge;

  @NonNull
  public final TextView cvfDetails;

  @NonNull
  public final TextView cvfDuration;

  @NonNull
  public final ImageView cvfImage;

  @NonNull
  public final ImageView cvfLiveMark;

  @NonNull
  public final ImageView cvfLock;

  /**
   * The lookup in bind is generic, so its result is cast to LoadingButton on assignment; a
   * different view class under this id fails there with ClassCastException.
   */
  @NonNull
  public final LoadingButton cvfMore;

  @NonNull
  public final VideoProgressView cvfProgress;

  @NonNull
  public final TextView cvfTitle;

  @NonNull
  public final HitsView hitsView;

  @NonNull
  public final AppCompatImageView verifyIcon;

  /**
   * Takes the views in field order; because several parameters share a type (five TextViews, three
   * ImageViews), swapping two of them in a direct call still compiles.
   */
  public CellRecommendationFeedInlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView author, @NonNull TextView cvfAge, @NonNull TextView cvfDetails,
      @NonNull TextView cvfDuration, @NonNull ImageView cvfImage, @NonNull ImageView cvfLiveMark,
      @NonNull ImageView cvfLock, @NonNull LoadingButton cvfMore,
      @NonNull VideoProgressView cvfProgress, @NonNull TextView cvfTitle,
      @NonNull HitsView hitsView, @NonNull AppCompatImageView verifyIcon) {
    this.rootView = rootView;
    this.author = author;
    this.cvfAge = cvfAge;
    this.cvfDetails = cvfDetails;
    this.cvfDuration = cvfDuration;
    this.cvfImage = cvfImage;
    this.cvfLiveMark = cvfLiveMark;
    this.cvfLock = cvfLock;
    this.cvfMore = cvfMore;
    this.cvfProgress = cvfProgress;
    this.cvfTitle = cvfTitle;
    this.hitsView = hitsView;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRecommendationFeedInlineBinding bind(@NonNull View rootView) {
    // Tracks the current lookup: if cvfLock were absent, six lookups succeed, the seventh breaks
    // out, and the exception names cvfLock while the remaining five ids go unchecked.
    int id;
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.cvfAge;
      TextView cvfAge = ViewBindings.findChildViewById(rootView, id);
      if (cvfAge == null) {
        break missingId;
      }

      id = R.id.cvfDetails;
      TextView cvfDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvfDetails == null) {
        break missingId;
      }

      id = R.id.cvfDuration;
      TextView cvfDuration = ViewBindings.findChildViewById(rootView, id);
      if (cvfDuration == null) {
        break missingId;
      }

      id = R.id.cvfImage;
      ImageView cvfImage = ViewBindings.findChildViewById(rootView, id);
      if (cvfImage == null) {
        break missingId;
      }

      id = R.id.cvfLiveMark;
      ImageView cvfLiveMark = ViewBindings.findChildViewById(rootView, id);
      if (cvfLiveMark == null) {
        break missingId;
      }

      id = R.id.cvfLock;
      ImageView cvfLock = ViewBindings.findChildViewById(rootView, id);
      if (cvfLock == null) {
        break missingId;
      }

      id = R.id.cvfMore;
      LoadingButton cvfMore = ViewBindings.findChildViewById(rootView, id);
      if (cvfMore == null) {
        break missingId;
      }

      id = R.id.cvfProgress;
      VideoProgressView cvfProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvfProgress == null) {
        break missingId;
      }

      id = R.id.cvfTitle;
      TextView cvfTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvfTitle == null) {
        break missingId;
      }

      id = R.id.hitsView;
      HitsView hitsView = ViewBindings.findChildViewById(rootView, id);
      if (hitsView == null) {
        break missingId;
      }

      id = R.id.verifyIcon;
      AppCompatImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; casting the root to
      // ConstraintLayout is the last check.
      return new CellRecommendationFeedInlineBinding((ConstraintLayout) rootView, author, cvfAge,
          cvfDetails, cvfDuration, cvfImage, cvfLiveMark, cvfLock, cvfMore, cvfProgress, cvfTitle,
          hitsView, verifyIcon);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
