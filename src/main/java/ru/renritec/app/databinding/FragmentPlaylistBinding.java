/*
 * Gives typed access to the playlist screen's header, channel and subscribe controls, video list
 * area and error views, and can also create that view tree. inflate builds the layout from
 * R.layout.fragment_playlist, optionally adds it to a parent, and hands the root to bind. bind
 * looks up eighteen children by id and either calls the private constructor with all of them or
 * throws naming the first missing id. Because the constructor is private, inflate and bind are the
 * only ways to get an instance, so every field is known to be non-null.
 */
package ru.renritec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.ExpandableDescriptionTextView;
import ru.renritec.rutubecore.ui.view.SubscribeButton;

/**
 * Bound views of the mobile playlist screen (layout fragment_playlist; the TV playlist layout is
 * bound by TvFragmentPlaylistBinding), rooted in a CoordinatorLayout. Every child is required.
 */
public final class FragmentPlaylistBinding implements ViewBinding {
  /**
   * Private here and reachable only through getRoot; it is the same view bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ExpandableDescriptionTextView description;

  @NonNull
  public final TextView collapseBtn;

  @NonNull
  public final LinearLayout subscribeContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView subscriptionsCount;

  @NonNull
  public final SubscribeButton subscribeButton;

  @NonNull
  public final TextView videosCount;

  @NonNull
  public final ComposeView downloadPlaylistButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout videosContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorSubtitle;

  /**
   * Stores the references unchanged and checks nothing; callers reach it only through bind, which
   * has already found each one.
   */
  private FragmentPlaylistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView title,
      @NonNull ExpandableDescriptionTextView description,
      @NonNull TextView collapseBtn,
      @NonNull LinearLayout subscribeContainer,
      @NonNull ImageView avatarImage,
      @NonNull TextView channelTitle,
      @NonNull TextView subscriptionsCount,
      @NonNull SubscribeButton subscribeButton,
      @NonNull TextView videosCount,
      @NonNull ComposeView downloadPlaylistButton,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout videosContainer,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout errorContainer,
      @NonNull ImageView errorLogo,
      @NonNull TextView errorTitle,
      @NonNull TextView errorSubtitle) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.title = title;
    this.description = description;
    this.collapseBtn = collapseBtn;
    this.subscribeContainer = subscribeContainer;
    this.avatarImage = avatarImage;
    this.channelTitle = channelTitle;
    this.subscriptionsCount = subscriptionsCount;
    this.subscribeButton = subscribeButton;
    this.videosCount = videosCount;
    this.downloadPlaylistButton = downloadPlaylistButton;
    this.swipeRefresh = swipeRefresh;
    this.videosContainer = videosContainer;
    this.progressBar = progressBar;
    this.errorContainer = errorContainer;
    this.errorLogo = errorLogo;
    this.errorTitle = errorTitle;
    this.errorSubtitle = errorSubtitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the inflated root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root itself rather than parent, which bind needs as its
    // root.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the inflated layout whichever flag was
      // given, so the binding is built on the same view either way.
      parent.addView(root);
    }
    // bind throws here if the inflated layout lacks any of the eighteen required ids.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, so a missing view is named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return; for example, if errorLogo and
    // errorTitle were both absent, only errorLogo, the earlier of the two in this order, is named.
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      ExpandableDescriptionTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.collapseBtn;
      TextView collapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtn == null) {
        break missingId;
      }

      id = R.id.subscribeContainer;
      LinearLayout subscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContainer == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionsCount;
      TextView subscriptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCount == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      SubscribeButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.videosCount;
      TextView videosCount = ViewBindings.findChildViewById(rootView, id);
      if (videosCount == null) {
        break missingId;
      }

      id = R.id.downloadPlaylistButton;
      ComposeView downloadPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlaylistButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.videosContainer;
      FrameLayout videosContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLogo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.errorSubtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      // Casting here means a root that is not a CoordinatorLayout fails with ClassCastException,
      // but only after all eighteen lookups have succeeded.
      return new FragmentPlaylistBinding((CoordinatorLayout) rootView, collapsingToolbar, title, description, collapseBtn, subscribeContainer, avatarImage, channelTitle, subscriptionsCount, subscribeButton, videosCount, downloadPlaylistButton, swipeRefresh, videosContainer, progressBar, errorContainer, errorLogo, errorTitle, errorSubtitle);
    }
    // Resolves the numeric id to its package:type/entry name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of leaving a field null, is what lets every field be declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
