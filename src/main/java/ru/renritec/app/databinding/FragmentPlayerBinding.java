/*
 * Holds typed references to the player screen's views, rooted at a PlayerContainer. Player code
 * can reach the surface, subtitle, playback, error, recommendation and other overlay views
 * directly. bind looks up fifteen child ids under the root in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. The root is exposed twice, as rootView and as
 * playerContainer, because the container field is taken from the root itself rather than found as
 * a child.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.fragment.player.PlayerContainer;
import ru.renritec.app.ui.view.player.NextVideoView;
import ru.renritec.app.ui.view.player.PlaybackView;
import ru.renritec.app.ui.view.player.PlayerContinueView;
import ru.renritec.app.ui.view.player.PlayerErrorView;
import ru.renritec.app.ui.view.player.recomendations.PlayerPlaylistRecommendationView;
import ru.renritec.app.ui.view.player.subscription.PlayerSubscriptionsStubView;
import ru.renritec.app.ui.view.player.tuneview.selectList.SelectTuneList;
import ru.renritec.tv.feature.legacyplayer.ui.view.AspectRatioSurfaceLayout;
import ru.renritec.tv.feature.legacyplayer.ui.view.CustomSubtitleView;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  public final PlayerContainer rootView;

  /**
   * This field is typed only as View, so callers needing a specific widget type must cast it
   * themselves.
   */
  @NonNull
  public final View advertDisableButton;

  @NonNull
  public final PlayerContinueView fpContinue;

  @NonNull
  public final ImageView fpEndScreenBackgroundImage;

  @NonNull
  public final PlayerErrorView fpError;

  @NonNull
  public final NextVideoView fpNextVideo;

  @NonNull
  public final PlaybackView fpPlayback;

  @NonNull
  public final ImageView fpPlayerControlsBgTint;

  @NonNull
  public final Tv3LoaderView fpProgress;

  @NonNull
  public final PlayerPlaylistRecommendationView fpRecommendation;

  @NonNull
  public final PlayerSubscriptionsStubView fpSubscriptionError;

  @NonNull
  public final AspectRatioSurfaceLayout fpSurfaceLayout;

  /**
   * This is the same object as rootView, since bind assigns both from the root view.
   */
  @NonNull
  public final PlayerContainer playerContainer;

  @NonNull
  public final View playerContainerBackground;

  @NonNull
  public final SelectTuneList selectTuneList;

  @NonNull
  public final CustomSubtitleView subtitleView;

  @NonNull
  public final TextView suggestBackToPlayback;

  /**
   * The constructor stores references only. bind passes the root in both the rootView and
   * playerContainer slots.
   */
  public FragmentPlayerBinding(@NonNull PlayerContainer rootView, @NonNull View advertDisableButton,
      @NonNull PlayerContinueView fpContinue, @NonNull ImageView fpEndScreenBackgroundImage,
      @NonNull PlayerErrorView fpError, @NonNull NextVideoView fpNextVideo,
      @NonNull PlaybackView fpPlayback, @NonNull ImageView fpPlayerControlsBgTint,
      @NonNull Tv3LoaderView fpProgress, @NonNull PlayerPlaylistRecommendationView fpRecommendation,
      @NonNull PlayerSubscriptionsStubView fpSubscriptionError,
      @NonNull AspectRatioSurfaceLayout fpSurfaceLayout, @NonNull PlayerContainer playerContainer,
      @NonNull View playerContainerBackground, @NonNull SelectTuneList selectTuneList,
      @NonNull CustomSubtitleView subtitleView, @NonNull TextView suggestBackToPlayback) {
    this.rootView = rootView;
    this.advertDisableButton = advertDisableButton;
    this.fpContinue = fpContinue;
    this.fpEndScreenBackgroundImage = fpEndScreenBackgroundImage;
    this.fpError = fpError;
    this.fpNextVideo = fpNextVideo;
    this.fpPlayback = fpPlayback;
    this.fpPlayerControlsBgTint = fpPlayerControlsBgTint;
    this.fpProgress = fpProgress;
    this.fpRecommendation = fpRecommendation;
    this.fpSubscriptionError = fpSubscriptionError;
    this.fpSurfaceLayout = fpSurfaceLayout;
    this.playerContainer = playerContainer;
    this.playerContainerBackground = playerContainerBackground;
    this.selectTuneList = selectTuneList;
    this.subtitleView = subtitleView;
    this.suggestBackToPlayback = suggestBackToPlayback;
  }

  @Override
  @NonNull
  public PlayerContainer getRoot() {
    return rootView;
  }

  /**
   * The cast at the playerContainer step runs after eleven lookups. A wrong root type therefore
   * throws ClassCastException there, while a child missing before that point throws
   * NullPointerException first.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which is the missing one whenever the block is left
    // by break.
    int id;
    missingId: {
      id = R.id.advertDisableButton;
      View advertDisableButton = ViewBindings.findChildViewById(rootView, id);
      if (advertDisableButton == null) {
        break missingId;
      }

      id = R.id.fpContinue;
      PlayerContinueView fpContinue = ViewBindings.findChildViewById(rootView, id);
      if (fpContinue == null) {
        break missingId;
      }

      id = R.id.fpEndScreenBackgroundImage;
      ImageView fpEndScreenBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (fpEndScreenBackgroundImage == null) {
        break missingId;
      }

      id = R.id.fpError;
      PlayerErrorView fpError = ViewBindings.findChildViewById(rootView, id);
      if (fpError == null) {
        break missingId;
      }

      id = R.id.fpNextVideo;
      NextVideoView fpNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (fpNextVideo == null) {
        break missingId;
      }

      id = R.id.fpPlayback;
      PlaybackView fpPlayback = ViewBindings.findChildViewById(rootView, id);
      if (fpPlayback == null) {
        break missingId;
      }

      id = R.id.fpPlayerControlsBgTint;
      ImageView fpPlayerControlsBgTint = ViewBindings.findChildViewById(rootView, id);
      if (fpPlayerControlsBgTint == null) {
        break missingId;
      }

      id = R.id.fpProgress;
      Tv3LoaderView fpProgress = ViewBindings.findChildViewById(rootView, id);
      if (fpProgress == null) {
        break missingId;
      }

      id = R.id.fpRecommendation;
      PlayerPlaylistRecommendationView fpRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (fpRecommendation == null) {
        break missingId;
      }

      id = R.id.fpSubscriptionError;
      PlayerSubscriptionsStubView fpSubscriptionError = ViewBindings.findChildViewById(rootView, id);
      if (fpSubscriptionError == null) {
        break missingId;
      }

      id = R.id.fpSurfaceLayout;
      AspectRatioSurfaceLayout fpSurfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpSurfaceLayout == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root itself. id is not changed, so
      // this step can never take the missing-view path.
      PlayerContainer playerContainer = (PlayerContainer) rootView;

      id = R.id.playerContainerBackground;
      View playerContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerBackground == null) {
        break missingId;
      }

      id = R.id.selectTuneList;
      SelectTuneList selectTuneList = ViewBindings.findChildViewById(rootView, id);
      if (selectTuneList == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      CustomSubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.suggestBackToPlayback;
      TextView suggestBackToPlayback = ViewBindings.findChildViewById(rootView, id);
      if (suggestBackToPlayback == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their view. The root is cast again for the
      // rootView argument.
      return new FragmentPlayerBinding((PlayerContainer) rootView, advertDisableButton, fpContinue,
          fpEndScreenBackgroundImage, fpError, fpNextVideo, fpPlayback, fpPlayerControlsBgTint,
          fpProgress, fpRecommendation, fpSubscriptionError, fpSurfaceLayout, playerContainer,
          playerContainerBackground, selectTuneList, subtitleView, suggestBackToPlayback);
    }
    // Converts the numeric id into its full resource name for the exception message. For example,
    // a missing fpError yields a name ending in id/fpError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
