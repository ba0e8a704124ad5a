package ru.renritec.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.fragment.playlist.PlaylistFeedView;
import ru.renritec.app.ui.layout.FocusRememberingConstraintLayout;
import ru.renritec.app.ui.view.FeedGridPlaceholderView;
import ru.renritec.uikit.tv.views.TvButton;
import ru.renritec.uikit.tv.views.TvImageButton;

/**
 * Bound views of the TV playlist screen (layout tv_fragment_playlist; the mobile playlist screen
 * has FragmentPlaylistBinding), rooted in a FocusRememberingConstraintLayout. All seventeen
 * children are required, so bind never yields a binding with a missing view.
 */
public final class TvFragmentPlaylistBinding implements ViewBinding {
  @NonNull
  public final FocusRememberingConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fpAvatarImg;

  @NonNull
  public final AppCompatImageView fpBanner;

  @NonNull
  public final CardView fpBannerContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View fpChannelDivider;

  @NonNull
  public final TextView fpChannelTitle;

  @NonNull
  public final AppCompatImageView fpComplainBtn;

  @NonNull
  public final TextView fpComplainTitle;

  @NonNull
  public final FeedGridPlaceholderView fpFeedViewPlaceholder;

  @NonNull
  public final TvButton fpPLayButton;

  @NonNull
  public final TvImageButton fpSaveBtn;

  @NonNull
  public final TextView fpSaveBtnTitle;

  @NonNull
  public final TvButton fpSubscribeBtn;

  @NonNull
  public final TextView fpSubscribersCount;

  @NonNull
  public final AppCompatTextView fpTitle;

  @NonNull
  public final LinearLayout fpVideoCounter;

  @NonNull
  public final AppCompatTextView fpVideoCounterText;

  @NonNull
  public final PlaylistFeedView videoFeed;

  public TvFragmentPlaylistBinding(@NonNull FocusRememberingConstraintLayout rootView,
      @NonNull AppCompatImageView fpAvatarImg, @NonNull AppCompatImageView fpBanner,
      @NonNull CardView fpBannerContainer, @NonNull View fpChannelDivider,
      @NonNull TextView fpChannelTitle, @NonNull AppCompatImageView fpComplainBtn,
      @NonNull TextView fpComplainTitle, @NonNull FeedGridPlaceholderView fpFeedViewPlaceholder,
      @NonNull TvButton fpPLayButton, @NonNull TvImageButton fpSaveBtn,
      @NonNull TextView fpSaveBtnTitle, @NonNull TvButton fpSubscribeBtn,
      @NonNull TextView fpSubscribersCount, @NonNull AppCompatTextView fpTitle,
      @NonNull LinearLayout fpVideoCounter, @NonNull AppCompatTextView fpVideoCounterText,
      @NonNull PlaylistFeedView videoFeed) {
    this.rootView = rootView;
    this.fpAvatarImg = fpAvatarImg;
    this.fpBanner = fpBanner;
    this.fpBannerContainer = fpBannerContainer;
    this.fpChannelDivider = fpChannelDivider;
    this.fpChannelTitle = fpChannelTitle;
    this.fpComplainBtn = fpComplainBtn;
    this.fpComplainTitle = fpComplainTitle;
    this.fpFeedViewPlaceholder = fpFeedViewPlaceholder;
    this.fpPLayButton = fpPLayButton;
    this.fpSaveBtn = fpSaveBtn;
    this.fpSaveBtnTitle = fpSaveBtnTitle;
    this.fpSubscribeBtn = fpSubscribeBtn;
    this.fpSubscribersCount = fpSubscribersCount;
    this.fpTitle = fpTitle;
    this.fpVideoCounter = fpVideoCounter;
    this.fpVideoCounterText = fpVideoCounterText;
    this.videoFeed = videoFeed;
  }

  @Override
  @NonNull
  public FocusRememberingConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the children one by one in declaration order. The first id not found breaks out with
   * id still set to it, so when several are missing only the earliest in this order appears in the
   * message. A view found under the right id but of another class fails with ClassCastException at
   * the assignment rather than with the missing-view message.
   */
  @NonNull
  public static TvFragmentPlaylistBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so it is always set whenever the block is left by break.
    int id;
    missingId: {
      id = R.id.fpAvatarImg;
      AppCompatImageView fpAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (fpAvatarImg == null) {
        break missingId;
      }

      id = R.id.fpBanner;
      AppCompatImageView fpBanner = ViewBindings.findChildViewById(rootView, id);
      if (fpBanner == null) {
        break missingId;
      }

      id = R.id.fpBannerContainer;
      CardView fpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fpChannelDivider;
      View fpChannelDivider = ViewBindings.findChildViewById(rootView, id);
      if (fpChannelDivider == null) {
        break missingId;
      }

      id = R.id.fpChannelTitle;
      TextView fpChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpChannelTitle == null) {
        break missingId;
      }

      id = R.id.fpComplainBtn;
      AppCompatImageView fpComplainBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpComplainBtn == null) {
        break missingId;
      }

      id = R.id.fpComplainTitle;
      TextView fpComplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpComplainTitle == null) {
        break missingId;
      }

      id = R.id.fpFeedViewPlaceholder;
      FeedGridPlaceholderView fpFeedViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fpFeedViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.fpPLayButton;
      TvButton fpPLayButton = ViewBindings.findChildViewById(rootView, id);
      if (fpPLayButton == null) {
        break missingId;
      }

      id = R.id.fpSaveBtn;
      TvImageButton fpSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpSaveBtn == null) {
        break missingId;
      }

      id = R.id.fpSaveBtnTitle;
      TextView fpSaveBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpSaveBtnTitle == null) {
        break missingId;
      }

      id = R.id.fpSubscribeBtn;
      TvButton fpSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.fpSubscribersCount;
      TextView fpSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (fpSubscribersCount == null) {
        break missingId;
      }

      id = R.id.fpTitle;
      AppCompatTextView fpTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpTitle == null) {
        break missingId;
      }

      id = R.id.fpVideoCounter;
      LinearLayout fpVideoCounter = ViewBindings.findChildViewById(rootView, id);
      if (fpVideoCounter == null) {
        break missingId;
      }

      id = R.id.fpVideoCounterText;
      AppCompatTextView fpVideoCounterText = ViewBindings.findChildViewById(rootView, id);
      if (fpVideoCounterText == null) {
        break missingId;
      }

      id = R.id.videoFeed;
      PlaylistFeedView videoFeed = ViewBindings.findChildViewById(rootView, id);
      if (videoFeed == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup, because the child search starts below rootView.
      // If the inflated root is not a FocusRememberingConstraintLayout this throws
      // ClassCastException, but only after every child was found.
      return new TvFragmentPlaylistBinding((FocusRememberingConstraintLayout) rootView, fpAvatarImg,
          fpBanner, fpBannerContainer, fpChannelDivider, fpChannelTitle, fpComplainBtn,
          fpComplainTitle, fpFeedViewPlaceholder, fpPLayButton, fpSaveBtn, fpSaveBtnTitle,
          fpSubscribeBtn, fpSubscribersCount, fpTitle, fpVideoCounter, fpVideoCounterText,
          videoFeed);
    }
    // getResourceName expands the integer id into its package:type/entry form. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
