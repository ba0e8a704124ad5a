/*
 * Binds the search results layout: bind receives the inflated root, finds every required
 * descendant by ID, and the constructor stores them in public final fields. The root must be a
 * RelativeLayout and is kept twice, as rootView and as rootContainer. Here the root is cast only
 * after every child lookup has succeeded, so a missing child is always reported ahead of a wrong
 * root type. A missing view stops binding with a NullPointerException that names its resource.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.SearchResultTextView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.app.ui.view.Tv3LoaderView;

/**
 * Exposes the results layout's views, several of them FeedInlineView instances under different
 * IDs; each field is final and set once by the constructor.
 */
public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView channelsAndProjectsHeader;

  @NonNull
  public final FeedInlineView channelsFeed;

  @NonNull
  public final TextView fSafeModeTextHint;

  @NonNull
  public final Tv3LoaderView fsrProgress;

  @NonNull
  public final SearchResultTextView fsrSearchText;

  @NonNull
  public final View fsrSearchUnderline;

  @NonNull
  public final FeedInlineView recommendationFeed;

  @NonNull
  public final TextView recommendationsHeader;

  @NonNull
  public final AppCompatTextView searchStubText;

  @NonNull
  public final FrameLayout textViewLayout;

  @NonNull
  public final FeedInlineView videoAndPlaylistFeed;

  @NonNull
  public final TextView videoAndPlaylistsHeader;

  @NonNull
  public final TextView videoEmptyLabel;

  @NonNull
  public final FrameLayout emptyState;

  @NonNull
  public final FeedInlineView headerFeed;

  @NonNull
  public final FeedInlineView pagedFeed;

  @NonNull
  public final TextView queryText;

  @NonNull
  public final FeedInlineView resultsFeed;

  @NonNull
  public final TextView resultsTitle;

  /**
   * The same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FrameLayout searchField;

  public FragmentSearchResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView channelsAndProjectsHeader, @NonNull FeedInlineView channelsFeed,
      @NonNull TextView fSafeModeTextHint, @NonNull Tv3LoaderView fsrProgress,
      @NonNull SearchResultTextView fsrSearchText, @NonNull View fsrSearchUnderline,
      @NonNull FeedInlineView recommendationFeed, @NonNull TextView recommendationsHeader,
      @NonNull AppCompatTextView searchStubText, @NonNull FrameLayout textViewLayout,
      @NonNull FeedInlineView videoAndPlaylistFeed, @NonNull TextView videoAndPlaylistsHeader,
      @NonNull TextView videoEmptyLabel, @NonNull FrameLayout emptyState,
      @NonNull FeedInlineView headerFeed, @NonNull FeedInlineView pagedFeed,
      @NonNull TextView queryText, @NonNull FeedInlineView resultsFeed,
      @NonNull TextView resultsTitle, @NonNull RelativeLayout rootContainer,
      @NonNull FrameLayout searchField) {
    this.rootView = rootView;
    this.channelsAndProjectsHeader = channelsAndProjectsHeader;
    this.channelsFeed = channelsFeed;
    this.fSafeModeTextHint = fSafeModeTextHint;
    this.fsrProgress = fsrProgress;
    this.fsrSearchText = fsrSearchText;
    this.fsrSearchUnderline = fsrSearchUnderline;
    this.recommendationFeed = recommendationFeed;
    this.recommendationsHeader = recommendationsHeader;
    this.searchStubText = searchStubText;
    this.textViewLayout = textViewLayout;
    this.videoAndPlaylistFeed = videoAndPlaylistFeed;
    this.videoAndPlaylistsHeader = videoAndPlaylistsHeader;
    this.videoEmptyLabel = videoEmptyLabel;
    this.emptyState = emptyState;
    this.headerFeed = headerFeed;
    this.pagedFeed = pagedFeed;
    this.queryText = queryText;
    this.resultsFeed = resultsFeed;
    this.resultsTitle = resultsTitle;
    this.rootContainer = rootContainer;
    this.searchField = searchField;
  }

  /**
   * Returns the RelativeLayout root given to the constructor, typed precisely so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated view and neither inflates nor attaches anything; findChildViewById
   * searches the root's descendants, which is why the root itself is cast rather than looked up.
   * Returns a complete binding or throws.
   */
  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the missing view's ID; a
      // new lookup must follow the same pattern or the error would name the wrong view.
      id = R.id.channelsAndProjectsHeader;
      TextView channelsAndProjectsHeader = ViewBindings.findChildViewById(rootView, id);
      if (channelsAndProjectsHeader == null) {
        break missingId;
      }

      id = R.id.channelsFeed;
      FeedInlineView channelsFeed = ViewBindings.findChildViewById(rootView, id);
      if (channelsFeed == null) {
        break missingId;
      }

      id = R.id.fSafeModeTextHint;
      TextView fSafeModeTextHint = ViewBindings.findChildViewById(rootView, id);
      if (fSafeModeTextHint == null) {
        break missingId;
      }

      id = R.id.fsrProgress;
      Tv3LoaderView fsrProgress = ViewBindings.findChildViewById(rootView, id);
      if (fsrProgress == null) {
        break missingId;
      }

      id = R.id.fsrSearchText;
      SearchResultTextView fsrSearchText = ViewBindings.findChildViewById(rootView, id);
      if (fsrSearchText == null) {
        break missingId;
      }

      id = R.id.fsrSearchUnderline;
      View fsrSearchUnderline = ViewBindings.findChildViewById(rootView, id);
      if (fsrSearchUnderline == null) {
        break missingId;
      }

      id = R.id.recommendationFeed;
      FeedInlineView recommendationFeed = ViewBindings.findChildViewById(rootView, id);
      if (recommendationFeed == null) {
        break missingId;
      }

      id = R.id.recommendationsHeader;
      TextView recommendationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsHeader == null) {
        break missingId;
      }

      id = R.id.searchStubText;
      AppCompatTextView searchStubText = ViewBindings.findChildViewById(rootView, id);
      if (searchStubText == null) {
        break missingId;
      }

      id = R.id.textViewLayout;
      FrameLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout == null) {
        break missingId;
      }

      id = R.id.videoAndPlaylistFeed;
      FeedInlineView videoAndPlaylistFeed = ViewBindings.findChildViewById(rootView, id);
      if (videoAndPlaylistFeed == null) {
        break missingId;
      }

      id = R.id.videoAndPlaylistsHeader;
      TextView videoAndPlaylistsHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoAndPlaylistsHeader == null) {
        break missingId;
      }

      id = R.id.videoEmptyLabel;
      TextView videoEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoEmptyLabel == null) {
        break missingId;
      }

      id = R.id.emptyState;
      FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.headerFeed;
      FeedInlineView headerFeed = ViewBindings.findChildViewById(rootView, id);
      if (headerFeed == null) {
        break missingId;
      }

      id = R.id.pagedFeed;
      FeedInlineView pagedFeed = ViewBindings.findChildViewById(rootView, id);
      if (pagedFeed == null) {
        break missingId;
      }

      id = R.id.queryText;
      TextView queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.resultsFeed;
      FeedInlineView resultsFeed = ViewBindings.findChildViewById(rootView, id);
      if (resultsFeed == null) {
        break missingId;
      }

      id = R.id.resultsTitle;
      TextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsTitle == null) {
        break missingId;
      }

      // The last lookup; once it passes, only the root cast below can still fail.
      id = R.id.searchField;
      FrameLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // An unexpected root type fails here with ClassCastException, after all lookups succeed.
      // The root itself is rootContainer, so there is no lookup and no null check for it.
      RelativeLayout rootContainer = (RelativeLayout) rootView;
      // rootView is cast a second time here; both casts act on the same object, so the first has
      // already confirmed the type.
      return new FragmentSearchResultsBinding((RelativeLayout) rootView, channelsAndProjectsHeader,
          channelsFeed, fSafeModeTextHint, fsrProgress, fsrSearchText, fsrSearchUnderline,
          recommendationFeed, recommendationsHeader, searchStubText, textViewLayout,
          videoAndPlaylistFeed, videoAndPlaylistsHeader, videoEmptyLabel, emptyState, headerFeed,
          pagedFeed, queryText, resultsFeed, resultsTitle, rootContainer, searchField);
    }
    // Reached only by break: getResourceName gives the full name of the failing ID, for example
    // ending in ":id/resultsFeed" when resultsFeed is missing, and throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code catching bind failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
