/*
 * Holds typed references to the views of a rating dialog layout whose root is a FrameLayout. The
 * layout contains buttons, a rating bar, a text field with its container, an image, and title and
 * description text. The static bind method looks up each child by resource id under a given root,
 * in a fixed order. It then passes them all to the private constructor, so an instance exists only
 * when every view was found. Callers read the public final fields and use getRoot to attach or
 * show the whole layout; nothing changes after construction.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class DialogRateBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; getRoot exposes it and narrows the ViewBinding return
   * type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button drApplyBtn;

  @NonNull
  public final FrameLayout drApplyContainer;

  @NonNull
  public final Button drApplyMarketBtn;

  @NonNull
  public final Button drCloseBtn;

  @NonNull
  public final TextView drDescription;

  @NonNull
  public final EditText drEditText;

  @NonNull
  public final FrameLayout drEditTextContainer;

  @NonNull
  public final ImageView drImage;

  @NonNull
  public final RatingBar drRatingBar;

  @NonNull
  public final FrameLayout drStars;

  @NonNull
  public final TextView drTitle;

  /**
   * Private, so bind is the only way to get an instance; it just stores each argument, and bind
   * has already checked each one for null.
   */
  private DialogRateBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button drApplyBtn,
      @NonNull FrameLayout drApplyContainer,
      @NonNull Button drApplyMarketBtn,
      @NonNull Button drCloseBtn,
      @NonNull TextView drDescription,
      @NonNull EditText drEditText,
      @NonNull FrameLayout drEditTextContainer,
      @NonNull ImageView drImage,
      @NonNull RatingBar drRatingBar,
      @NonNull FrameLayout drStars,
      @NonNull TextView drTitle
  ) {
    this.rootView = rootView;
    this.drApplyBtn = drApplyBtn;
    this.drApplyContainer = drApplyContainer;
    this.drApplyMarketBtn = drApplyMarketBtn;
    this.drCloseBtn = drCloseBtn;
    this.drDescription = drDescription;
    this.drEditText = drEditText;
    this.drEditTextContainer = drEditTextContainer;
    this.drImage = drImage;
    this.drRatingBar = drRatingBar;
    this.drStars = drStars;
    this.drTitle = drTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.drApplyBtn;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // declared type Button fixes the generic result type, so a view of another class under this
      // id throws ClassCastException here instead of returning null.
      Button drApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (drApplyBtn == null) {
        break missingId;
      }

      id = R.id.drApplyContainer;
      FrameLayout drApplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (drApplyContainer == null) {
        break missingId;
      }

      id = R.id.drApplyMarketBtn;
      Button drApplyMarketBtn = ViewBindings.findChildViewById(rootView, id);
      if (drApplyMarketBtn == null) {
        break missingId;
      }

      id = R.id.drCloseBtn;
      Button drCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (drCloseBtn == null) {
        break missingId;
      }

      id = R.id.drDescription;
      TextView drDescription = ViewBindings.findChildViewById(rootView, id);
      if (drDescription == null) {
        break missingId;
      }

      id = R.id.drEditText;
      EditText drEditText = ViewBindings.findChildViewById(rootView, id);
      if (drEditText == null) {
        break missingId;
      }

      id = R.id.drEditTextContainer;
      FrameLayout drEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (drEditTextContainer == null) {
        break missingId;
      }

      id = R.id.drImage;
      ImageView drImage = ViewBindings.findChildViewById(rootView, id);
      if (drImage == null) {
        break missingId;
      }

      id = R.id.drRatingBar;
      RatingBar drRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (drRatingBar == null) {
        break missingId;
      }

      id = R.id.drStars;
      FrameLayout drStars = ViewBindings.findChildViewById(rootView, id);
      if (drStars == null) {
        break missingId;
      }

      id = R.id.drTitle;
      TextView drTitle = ViewBindings.findChildViewById(rootView, id);
      if (drTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout; any other root class throws
      // ClassCastException even when every child was found.
      return new DialogRateBinding((FrameLayout) rootView, drApplyBtn, drApplyContainer,
          drApplyMarketBtn, drCloseBtn, drDescription, drEditText, drEditTextContainer, drImage,
          drRatingBar, drStars, drTitle);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // gives a "package:type/entry" string, e.g. "<package>:id/drRatingBar" when the rating bar is
    // absent, and the message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
