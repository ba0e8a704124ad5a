/*
 * Binds the user-agreement fragment layout to typed fields: bind finds the loader view and the
 * agreement text under a given root, and the resulting object holds both beside that root,
 * returned as a FrameLayout by getRoot.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;

public final class FragmentUserAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Tv3LoaderView progress;

  @NonNull
  public final TextView userAgreement;

  private FragmentUserAgreementBinding(@NonNull FrameLayout rootView, @NonNull Tv3LoaderView progress,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.progress = progress;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgreementBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.progress;
      Tv3LoaderView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // This cast requires the root itself to be a FrameLayout; any other view type fails here
      // with ClassCastException rather than with the missing-view error.
      return new FragmentUserAgreementBinding((FrameLayout) rootView, progress, userAgreement);
    }
    // The resource name, not the bare integer, goes into the message, so the failure names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
