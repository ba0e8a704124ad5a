/*
 * Binds the subscriptions layout: bind looks up two subscription feeds, a divider and a loader
 * below the root, then the constructor stores them with the root as a ConstraintLayout. If any of
 * the four is missing, binding stops with a NullPointerException naming that view's resource.
 */
package ru.renritec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionFeedView;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SubscriptionFeedView fsChannelsFeed;

  /**
   * Typed as a plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View fsDivider;

  @NonNull
  public final SubscriptionFeedView fsNewVideosFeed;

  @NonNull
  public final Tv3LoaderView maProgress;

  public FragmentSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionFeedView fsChannelsFeed, @NonNull View fsDivider,
      @NonNull SubscriptionFeedView fsNewVideosFeed, @NonNull Tv3LoaderView maProgress) {
    this.rootView = rootView;
    this.fsChannelsFeed = fsChannelsFeed;
    this.fsDivider = fsDivider;
    this.fsNewVideosFeed = fsNewVideosFeed;
    this.maProgress = maProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order channels feed, divider, new-videos feed, loader; the root is cast only
   * in the return, so a wrong root type surfaces only after all four views are found.
   */
  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.fsChannelsFeed;
      SubscriptionFeedView fsChannelsFeed = ViewBindings.findChildViewById(rootView, id);
      if (fsChannelsFeed == null) {
        break missingId;
      }

      id = R.id.fsDivider;
      View fsDivider = ViewBindings.findChildViewById(rootView, id);
      if (fsDivider == null) {
        break missingId;
      }

      id = R.id.fsNewVideosFeed;
      SubscriptionFeedView fsNewVideosFeed = ViewBindings.findChildViewById(rootView, id);
      if (fsNewVideosFeed == null) {
        break missingId;
      }

      id = R.id.maProgress;
      Tv3LoaderView maProgress = ViewBindings.findChildViewById(rootView, id);
      if (maProgress == null) {
        break missingId;
      }

      return new FragmentSubscriptionsBinding((ConstraintLayout) rootView, fsChannelsFeed, fsDivider,
          fsNewVideosFeed, maProgress);
    }
    // For a missing divider, id is R.id.fsDivider and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
