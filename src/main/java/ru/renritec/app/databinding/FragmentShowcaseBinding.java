/*
 * Binds the showcase layout: bind finds a background image, a grid feed and a loader under the
 * root, and the constructor keeps them together with the ConstraintLayout root; if one is missing,
 * binding ends with a NullPointerException naming its resource ID.
 */
package ru.renritec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class FragmentShowcaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView maBackground;

  @NonNull
  public final FeedGridView maFeed;

  @NonNull
  public final Tv3LoaderView maProgress;

  public FragmentShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView maBackground, @NonNull FeedGridView maFeed,
      @NonNull Tv3LoaderView maProgress) {
    this.rootView = rootView;
    this.maBackground = maBackground;
    this.maFeed = maFeed;
    this.maProgress = maProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order; the root is cast only in the return, after all three succeed, so a
   * root that is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  public static FragmentShowcaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.maBackground;
      AppCompatImageView maBackground = ViewBindings.findChildViewById(rootView, id);
      if (maBackground == null) {
        break missingId;
      }

      id = R.id.maFeed;
      FeedGridView maFeed = ViewBindings.findChildViewById(rootView, id);
      if (maFeed == null) {
        break missingId;
      }

      id = R.id.maProgress;
      Tv3LoaderView maProgress = ViewBindings.findChildViewById(rootView, id);
      if (maProgress == null) {
        break missingId;
      }

      return new FragmentShowcaseBinding((ConstraintLayout) rootView, maBackground, maFeed,
          maProgress);
    }
    // id still holds the ID whose lookup returned null, for example R.id.maFeed if the feed is
    // missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
