/*
 * Binds the search screen layout: the static bind method takes an already inflated root view,
 * finds each required descendant by resource ID, and passes them all to the constructor, which
 * stores them in public final fields for fragment code to use directly. The root must be a
 * ConstraintLayout; it is cast twice and kept both as rootView and as fsRoot. One child is an
 * included layout, bound through its own nested binding and exposed as stubContainer. If a
 * required view is absent, bind throws NullPointerException naming that view's resource instead of
 * returning a partial binding.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.CursorView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.app.ui.view.keyboard.tv3.Tv3KeyboardView;
import ru.renritec.app.ui.view.search.AutocompleteLayout;
import ru.renritec.common.designsystem.stock.components.contentLoader.RenritecLoaderView;
import ru.renritec.uikit.stub.databinding.LayoutRenritecStubViewBinding;
import ru.renritec.uikit.tv.views.TvButton;

/**
 * Holds direct references to the views of the search layout so callers avoid repeated lookups;
 * instances come from bind, and every field is set once in the constructor and never reassigned.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; bind casts the same object into fsRoot as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final TextView fSafeModeTextHint;

  @NonNull
  public final AutocompleteLayout fsAutocompleteCont;

  @NonNull
  public final TvButton fsClearSuggestionsButton;

  @NonNull
  public final CursorView fsCursor;

  @NonNull
  public final TextView fsFeedTitle;

  @NonNull
  public final FeedInlineView fsFeedView;

  @NonNull
  public final Tv3KeyboardView fsKeyboard;

  /**
   * Not looked up: bind casts the root itself into this field, so it is the same object as
   * rootView and never a separate child.
   */
  @NonNull
  public final ConstraintLayout fsRoot;

  @NonNull
  public final ImageView fsSearchImage;

  @NonNull
  public final TextView fsSearchText;

  @NonNull
  public final TextView fsSearchTextHint;

  @NonNull
  public final View fsSearchUnderline;

  @NonNull
  public final ConstraintLayout fsSuggestionsContainer;

  @NonNull
  public final TextView fsSuggestionsTitle;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final View microphoneRationale;

  /**
   * speechRecognitionButton and bannerContainer are ComposeView hosts; bind only finds them, and
   * nothing in this binding sets their content.
   */
  @NonNull
  public final ComposeView speechRecognitionButton;

  @NonNull
  public final ComposeView bannerContainer;

  @NonNull
  public final TextView clearSearchHistoryHint;

  @NonNull
  public final TvButton clearSearchQuery;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final FeedInlineView feed;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final RecyclerView fsAutocompleteRecycler;

  @NonNull
  public final ImageView fsBack;

  @NonNull
  public final ImageView fsClear;

  @NonNull
  public final FrameLayout fsContainer;

  @NonNull
  public final ImageView fsFilters;

  @NonNull
  public final FrameLayout fsHeader;

  @NonNull
  public final RenritecLoaderView fsLoaderIndicator;

  @NonNull
  public final FrameLayout fsResultsContainer;

  @NonNull
  public final EditText fsSearchTV;

  @NonNull
  public final ImageView fsSpeechRecognition;

  @NonNull
  public final TextView hint;

  /**
   * A separate ID from fsKeyboard, and both are required, so the layout must contain two views of
   * this keyboard type; the same holds for feed and fsFeedView.
   */
  @NonNull
  public final Tv3KeyboardView keyboard;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final TextView query;

  @NonNull
  public final ImageView searchIcon;

  /**
   * A nested binding for the included stub layout rather than a view; the include's root and
   * children are reached through this object.
   */
  @NonNull
  public final LayoutRenritecStubViewBinding stubContainer;

  /**
   * Distinct from fsSuggestionsContainer and looked up under its own ID, as suggestionsList is
   * distinct from fsAutocompleteCont.
   */
  @NonNull
  public final ConstraintLayout suggestionsContainer;

  @NonNull
  public final AutocompleteLayout suggestionsList;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull TextView fSafeModeTextHint, @NonNull AutocompleteLayout fsAutocompleteCont,
      @NonNull TvButton fsClearSuggestionsButton, @NonNull CursorView fsCursor,
      @NonNull TextView fsFeedTitle, @NonNull FeedInlineView fsFeedView,
      @NonNull Tv3KeyboardView fsKeyboard, @NonNull ConstraintLayout fsRoot,
      @NonNull ImageView fsSearchImage, @NonNull TextView fsSearchText,
      @NonNull TextView fsSearchTextHint, @NonNull View fsSearchUnderline,
      @NonNull ConstraintLayout fsSuggestionsContainer, @NonNull TextView fsSuggestionsTitle,
      @NonNull Guideline guideline1, @NonNull View microphoneRationale,
      @NonNull ComposeView speechRecognitionButton, @NonNull ComposeView bannerContainer,
      @NonNull TextView clearSearchHistoryHint, @NonNull TvButton clearSearchQuery,
      @NonNull FrameLayout error, @NonNull FeedInlineView feed, @NonNull FrameLayout feedContainer,
      @NonNull RecyclerView fsAutocompleteRecycler, @NonNull ImageView fsBack,
      @NonNull ImageView fsClear, @NonNull FrameLayout fsContainer, @NonNull ImageView fsFilters,
      @NonNull FrameLayout fsHeader, @NonNull RenritecLoaderView fsLoaderIndicator,
      @NonNull FrameLayout fsResultsContainer, @NonNull EditText fsSearchTV,
      @NonNull ImageView fsSpeechRecognition, @NonNull TextView hint,
      @NonNull Tv3KeyboardView keyboard, @NonNull FrameLayout loaderContainer,
      @NonNull TextView query, @NonNull ImageView searchIcon,
      @NonNull LayoutRenritecStubViewBinding stubContainer,
      @NonNull ConstraintLayout suggestionsContainer, @NonNull AutocompleteLayout suggestionsList) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.fSafeModeTextHint = fSafeModeTextHint;
    this.fsAutocompleteCont = fsAutocompleteCont;
    this.fsClearSuggestionsButton = fsClearSuggestionsButton;
    this.fsCursor = fsCursor;
    this.fsFeedTitle = fsFeedTitle;
    this.fsFeedView = fsFeedView;
    this.fsKeyboard = fsKeyboard;
    this.fsRoot = fsRoot;
    this.fsSearchImage = fsSearchImage;
    this.fsSearchText = fsSearchText;
    this.fsSearchTextHint = fsSearchTextHint;
    this.fsSearchUnderline = fsSearchUnderline;
    this.fsSuggestionsContainer = fsSuggestionsContainer;
    this.fsSuggestionsTitle = fsSuggestionsTitle;
    this.guideline1 = guideline1;
    this.microphoneRationale = microphoneRationale;
    this.speechRecognitionButton = speechRecognitionButton;
    this.bannerContainer = bannerContainer;
    this.clearSearchHistoryHint = clearSearchHistoryHint;
    this.clearSearchQuery = clearSearchQuery;
    this.error = error;
    this.feed = feed;
    this.feedContainer = feedContainer;
    this.fsAutocompleteRecycler = fsAutocompleteRecycler;
    this.fsBack = fsBack;
    this.fsClear = fsClear;
    this.fsContainer = fsContainer;
    this.fsFilters = fsFilters;
    this.fsHeader = fsHeader;
    this.fsLoaderIndicator = fsLoaderIndicator;
    this.fsResultsContainer = fsResultsContainer;
    this.fsSearchTV = fsSearchTV;
    this.fsSpeechRecognition = fsSpeechRecognition;
    this.hint = hint;
    this.keyboard = keyboard;
    this.loaderContainer = loaderContainer;
    this.query = query;
    this.searchIcon = searchIcon;
    this.stubContainer = stubContainer;
    this.suggestionsContainer = suggestionsContainer;
    this.suggestionsList = suggestionsList;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout root passed to the constructor; the
   * narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the inflated search layout and neither inflates nor attaches anything.
   * ViewBindings.findChildViewById searches below the root, so the root itself can never be found
   * this way and is cast instead. Returns a fully populated binding or throws.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block is the only path to a successful return; any break skips the constructor
    // call and falls through to the error path with id still set to the ID that failed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names exactly the missing
      // view; a new lookup added without updating id would report the previous view's ID instead.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.fSafeModeTextHint;
      TextView fSafeModeTextHint = ViewBindings.findChildViewById(rootView, id);
      if (fSafeModeTextHint == null) {
        break missingId;
      }

      id = R.id.fsAutocompleteCont;
      AutocompleteLayout fsAutocompleteCont = ViewBindings.findChildViewById(rootView, id);
      if (fsAutocompleteCont == null) {
        break missingId;
      }

      id = R.id.fsClearSuggestionsButton;
      TvButton fsClearSuggestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (fsClearSuggestionsButton == null) {
        break missingId;
      }

      id = R.id.fsCursor;
      CursorView fsCursor = ViewBindings.findChildViewById(rootView, id);
      if (fsCursor == null) {
        break missingId;
      }

      id = R.id.fsFeedTitle;
      TextView fsFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsFeedTitle == null) {
        break missingId;
      }

      id = R.id.fsFeedView;
      FeedInlineView fsFeedView = ViewBindings.findChildViewById(rootView, id);
      if (fsFeedView == null) {
        break missingId;
      }

      id = R.id.fsKeyboard;
      Tv3KeyboardView fsKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (fsKeyboard == null) {
        break missingId;
      }

      // The root has no lookup and is cast here, partway through the sequence, so a root that is
      // not a ConstraintLayout throws ClassCastException at this point and the children after it
      // are never checked.
      ConstraintLayout fsRoot = (ConstraintLayout) rootView;

      id = R.id.fsSearchImage;
      ImageView fsSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (fsSearchImage == null) {
        break missingId;
      }

      id = R.id.fsSearchText;
      TextView fsSearchText = ViewBindings.findChildViewById(rootView, id);
      if (fsSearchText == null) {
        break missingId;
      }

      id = R.id.fsSearchTextHint;
      TextView fsSearchTextHint = ViewBindings.findChildViewById(rootView, id);
      if (fsSearchTextHint == null) {
        break missingId;
      }

      id = R.id.fsSearchUnderline;
      View fsSearchUnderline = ViewBindings.findChildViewById(rootView, id);
      if (fsSearchUnderline == null) {
        break missingId;
      }

      id = R.id.fsSuggestionsContainer;
      ConstraintLayout fsSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.fsSuggestionsTitle;
      TextView fsSuggestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsSuggestionsTitle == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.microphoneRationale;
      View microphoneRationale = ViewBindings.findChildViewById(rootView, id);
      if (microphoneRationale == null) {
        break missingId;
      }

      id = R.id.speechRecognitionButton;
      ComposeView speechRecognitionButton = ViewBindings.findChildViewById(rootView, id);
      if (speechRecognitionButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      ComposeView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clearSearchHistoryHint;
      TextView clearSearchHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistoryHint == null) {
        break missingId;
      }

      id = R.id.clearSearchQuery;
      TvButton clearSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchQuery == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.feed;
      FeedInlineView feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.feedContainer;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.fsAutocompleteRecycler;
      RecyclerView fsAutocompleteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fsAutocompleteRecycler == null) {
        break missingId;
      }

      id = R.id.fsBack;
      ImageView fsBack = ViewBindings.findChildViewById(rootView, id);
      if (fsBack == null) {
        break missingId;
      }

      id = R.id.fsClear;
      ImageView fsClear = ViewBindings.findChildViewById(rootView, id);
      if (fsClear == null) {
        break missingId;
      }

      id = R.id.fsContainer;
      FrameLayout fsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsContainer == null) {
        break missingId;
      }

      id = R.id.fsFilters;
      ImageView fsFilters = ViewBindings.findChildViewById(rootView, id);
      if (fsFilters == null) {
        break missingId;
      }

      id = R.id.fsHeader;
      FrameLayout fsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fsHeader == null) {
        break missingId;
      }

      id = R.id.fsLoaderIndicator;
      RenritecLoaderView fsLoaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fsLoaderIndicator == null) {
        break missingId;
      }

      id = R.id.fsResultsContainer;
      FrameLayout fsResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsResultsContainer == null) {
        break missingId;
      }

      id = R.id.fsSearchTV;
      EditText fsSearchTV = ViewBindings.findChildViewById(rootView, id);
      if (fsSearchTV == null) {
        break missingId;
      }

      id = R.id.fsSpeechRecognition;
      ImageView fsSpeechRecognition = ViewBindings.findChildViewById(rootView, id);
      if (fsSpeechRecognition == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.keyboard;
      Tv3KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.query;
      TextView query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.stubContainer;
      // An included layout: its root is taken as a plain View and bound by its own binding.
      View stubContainer = ViewBindings.findChildViewById(rootView, id);
      // Only the include's root is checked on this path; views inside it are resolved by the
      // nested bind call on the next step, outside this method's missingId reporting.
      if (stubContainer == null) {
        break missingId;
      }
      // The constructor receives this nested binding, not the raw view, and exposes it as
      // stubContainer.
      LayoutRenritecStubViewBinding binding_stubContainer = LayoutRenritecStubViewBinding.bind(stubContainer);

      id = R.id.suggestionsContainer;
      ConstraintLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.suggestionsList;
      AutocompleteLayout suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      // rootView is cast again here. Argument order must match the constructor exactly: many
      // arguments share a type (several TextView, ImageView and FrameLayout values), so swapping
      // two of them would still compile but wire the wrong views.
      return new FragmentSearchBinding((ConstraintLayout) rootView, barrier1, fSafeModeTextHint,
          fsAutocompleteCont, fsClearSuggestionsButton, fsCursor, fsFeedTitle, fsFeedView,
          fsKeyboard, fsRoot, fsSearchImage, fsSearchText, fsSearchTextHint, fsSearchUnderline,
          fsSuggestionsContainer, fsSuggestionsTitle, guideline1, microphoneRationale,
          speechRecognitionButton, bannerContainer, clearSearchHistoryHint, clearSearchQuery, error,
          feed, feedContainer, fsAutocompleteRecycler, fsBack, fsClear, fsContainer, fsFilters,
          fsHeader, fsLoaderIndicator, fsResultsContainer, fsSearchTV, fsSpeechRecognition, hint,
          keyboard, loaderContainer, query, searchIcon, binding_stubContainer, suggestionsContainer,
          suggestionsList);
    }
    // Reached only through a break. getResourceName turns the failing integer ID into its full
    // name of the form package:id/entry, so a missing fsCursor gives a message ending in
    // ":id/fsCursor"; an ID unknown to the resources would instead throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though nothing was dereferenced, so code that catches
    // failures from bind has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
