package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.CursorView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.app.ui.view.keyboard.tv3.Tv3KeyboardView;
import ru.renritec.app.ui.view.search.AutocompleteLayout;
import ru.renritec.uikit.tv.views.TvButton;

/**
 * Holds typed references to the views of one inflated search layout. Every field is final and set
 * once, so the binding keeps the views that existed when bind ran.
 */
public final class FragmentSearchBinding implements ViewBinding {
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

  @NonNull
  public final ComposeView speechRecognitionButton;

  /**
   * Does no checking of its own. A caller other than bind must pass the right, non-null views
   * itself.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull TextView fSafeModeTextHint, @NonNull AutocompleteLayout fsAutocompleteCont,
      @NonNull TvButton fsClearSuggestionsButton, @NonNull CursorView fsCursor,
      @NonNull TextView fsFeedTitle, @NonNull FeedInlineView fsFeedView,
      @NonNull Tv3KeyboardView fsKeyboard, @NonNull ConstraintLayout fsRoot,
      @NonNull ImageView fsSearchImage, @NonNull TextView fsSearchText,
      @NonNull TextView fsSearchTextHint, @NonNull View fsSearchUnderline,
      @NonNull ConstraintLayout fsSuggestionsContainer, @NonNull TextView fsSuggestionsTitle,
      @NonNull Guideline guideline1, @NonNull View microphoneRationale,
      @NonNull ComposeView speechRecognitionButton) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.fSafeModeTextHint = fSafeModeTextHint;
    this.fsAutocompleteCont = fsAutocompleteCont;
    this.fsClearSuggestionsButton = fsClearSuggestionsButton;
    this.fsCursor = fsCursor;
    this.fsFeedTitle = fsFeedTitle;
    this.fsFeedView = fsFeedView;
    this.fsKeyboard = fsKeyboard;
    // bind passes the root view both here and as rootView, so fsRoot and rootView hold the same
    // object.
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child under rootView. It throws NullPointerException naming the first
   * id not found. It throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id holding the id that was just looked up and not found. The only way to
    // finish the block normally is the return, so the error code runs only after a break.
    missingId: {
      id = R.id.barrier1;
      // findChildViewById is generic, so its result is cast to the declared variable type. A child
      // of a different type fails here with ClassCastException, not with the missing-view message.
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

      // The root itself serves as fsRoot, so there is no lookup and no null check here. This cast
      // runs before the remaining lookups. A root of the wrong type therefore fails even when a
      // later child is also missing.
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

      return new FragmentSearchBinding((ConstraintLayout) rootView, barrier1, fSafeModeTextHint,
          fsAutocompleteCont, fsClearSuggestionsButton, fsCursor, fsFeedTitle, fsFeedView,
          fsKeyboard, fsRoot, fsSearchImage, fsSearchText, fsSearchTextHint, fsSearchUnderline,
          fsSuggestionsContainer, fsSuggestionsTitle, guideline1, microphoneRationale,
          speechRecognitionButton);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
