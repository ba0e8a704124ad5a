/*
 * Binds a loading screen layout rooted at a ConstraintLayout, exposing an outer container, a
 * progress bar and the frame that wraps the progress bar. bind looks up the three children in
 * order, throws naming the first one that is missing, and otherwise builds the instance through
 * the private constructor.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fvlContainer;

  @NonNull
  public final ProgressBar fvlProgress;

  @NonNull
  public final FrameLayout fvlProgressContainer;

  private FragmentVideoLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fvlContainer, @NonNull ProgressBar fvlProgress,
      @NonNull FrameLayout fvlProgressContainer) {
    this.rootView = rootView;
    this.fvlContainer = fvlContainer;
    this.fvlProgress = fvlProgress;
    this.fvlProgressContainer = fvlProgressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every field here is found by lookup, and the root is reached only through getRoot. The final
   * cast to ConstraintLayout throws ClassCastException if the root is of another type.
   */
  @NonNull
  public static FragmentVideoLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fvlContainer;
      FrameLayout fvlContainer = ViewBindings.findChildViewById(rootView, id);
      if (fvlContainer == null) {
        break missingId;
      }

      id = R.id.fvlProgress;
      ProgressBar fvlProgress = ViewBindings.findChildViewById(rootView, id);
      if (fvlProgress == null) {
        break missingId;
      }

      id = R.id.fvlProgressContainer;
      FrameLayout fvlProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fvlProgressContainer == null) {
        break missingId;
      }

      return new FragmentVideoLoadingBinding((ConstraintLayout) rootView, fvlContainer, fvlProgress,
          fvlProgressContainer);
    }
    // id still holds the ID that failed, so the message names that view; for example, it names
    // R.id.fvlProgress if only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
