/*
 * Holds typed references to the views of one episode cell whose root is an EpisodeVideoView, so
 * callers reach its children without repeated lookups. bind builds a binding from a view by
 * looking up each of the twelve child ids under the given root. It then passes them, with the cast
 * root, to the constructor. If any child is absent, bind throws NullPointerException naming that
 * resource, so a layout that drops or renames one of these ids fails at bind time.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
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
import ru.renritec.app.ui.view.player.serialcontent.episodes.EpisodeVideoView;

public final class EpisodeVideoBinding implements ViewBinding {
  /**
   * This is the layout root, which getRoot returns typed as EpisodeVideoView.
   */
  @NonNull
  public final EpisodeVideoView rootView;

  @NonNull
  public final FrameLayout adultLayer;

  @NonNull
  public final TextView ageLabel;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView isWatchingGradient;

  @NonNull
  public final TextView isWatchingLabel;

  @NonNull
  public final AppCompatImageView liveLabel;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ImageView videoPreview;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final CellWrapperView wrapper;

  /**
   * The constructor only stores the references and performs no lookup or check. bind is the path
   * that guarantees none of them is null.
   */
  public EpisodeVideoBinding(@NonNull EpisodeVideoView rootView, @NonNull FrameLayout adultLayer,
      @NonNull TextView ageLabel, @NonNull TextView duration, @NonNull ImageView isWatchingGradient,
      @NonNull TextView isWatchingLabel, @NonNull AppCompatImageView liveLabel,
      @NonNull TextView seriesTitle, @NonNull ConstraintLayout titleContainer,
      @NonNull ImageView videoPreview, @NonNull ProgressBar videoProgress,
      @NonNull TextView videoTitle, @NonNull CellWrapperView wrapper) {
    this.rootView = rootView;
    this.adultLayer = adultLayer;
    this.ageLabel = ageLabel;
    this.duration = duration;
    this.isWatchingGradient = isWatchingGradient;
    this.isWatchingLabel = isWatchingLabel;
    this.liveLabel = liveLabel;
    this.seriesTitle = seriesTitle;
    this.titleContainer = titleContainer;
    this.videoPreview = videoPreview;
    this.videoProgress = videoProgress;
    this.videoTitle = videoTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public EpisodeVideoView getRoot() {
    return rootView;
  }

  /**
   * rootView must be an EpisodeVideoView, or the final cast throws ClassCastException after all
   * children were found.
   */
  @NonNull
  public static EpisodeVideoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break out of the labelled block it still names
    // the view that was not found.
    int id;
    // Each lookup searches the descendants of rootView. A null result leaves the block early and
    // skips the return.
    missingId: {
      id = R.id.adultLayer;
      FrameLayout adultLayer = ViewBindings.findChildViewById(rootView, id);
      if (adultLayer == null) {
        break missingId;
      }

      id = R.id.ageLabel;
      TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.isWatchingGradient;
      ImageView isWatchingGradient = ViewBindings.findChildViewById(rootView, id);
      if (isWatchingGradient == null) {
        break missingId;
      }

      id = R.id.isWatchingLabel;
      TextView isWatchingLabel = ViewBindings.findChildViewById(rootView, id);
      if (isWatchingLabel == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      AppCompatImageView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.videoPreview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      CellWrapperView wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new EpisodeVideoBinding((EpisodeVideoView) rootView, adultLayer, ageLabel, duration,
          isWatchingGradient, isWatchingLabel, liveLabel, seriesTitle, titleContainer, videoPreview,
          videoProgress, videoTitle, wrapper);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
