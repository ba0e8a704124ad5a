/*
 * Binds the profile screen's TV layout: bind looks up five required child views by id under a
 * ConstraintLayout root and hands them to the private constructor, so callers get non-null public
 * fields. If any view is absent, no binding is made and a NullPointerException names the missing
 * resource. getRoot returns the root view that was passed to bind.
 */
package ru.renritec.tv.feature.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.tv.feature.profile.R;
import ru.renritec.app.ui.view.Tv3LoaderView;
import ru.renritec.uikit.tv.views.TvButton;

public final class FragmentProfileTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView error;

  @NonNull
  public final TvButton logoutButton;

  @NonNull
  public final Tv3LoaderView progressIndicator;

  @NonNull
  public final TextView username;

  private FragmentProfileTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView error, @NonNull TvButton logoutButton,
      @NonNull Tv3LoaderView progressIndicator, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.error = error;
    this.logoutButton = logoutButton;
    this.progressIndicator = progressIndicator;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTvBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below.
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TvButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      Tv3LoaderView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type would fail
      // here with ClassCastException rather than the missing-view error.
      return new FragmentProfileTvBinding((ConstraintLayout) rootView, avatar, error, logoutButton,
          progressIndicator, username);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null; for
    // example, it holds the username id if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
