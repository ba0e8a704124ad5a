/*
 * Binds the next-video layout, whose root is a ConstraintLayout holding a preview frame, a repeat
 * group with its image and text, and a timer text. bind looks up the five children in declared
 * order and stops at the first one not found, throwing a NullPointerException with that view's
 * resource name. Only when all five resolve does it build the binding. Unlike the other bindings
 * here, the root field and getRoot are typed ConstraintLayout.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class ViewNextVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vnvNextPreview;

  @NonNull
  public final ConstraintLayout vnvRepeat;

  @NonNull
  public final ImageView vnvRepeatImage;

  @NonNull
  public final TextView vnvRepeatText;

  @NonNull
  public final TextView vnvTimer;

  public ViewNextVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vnvNextPreview, @NonNull ConstraintLayout vnvRepeat,
      @NonNull ImageView vnvRepeatImage, @NonNull TextView vnvRepeatText,
      @NonNull TextView vnvTimer) {
    this.rootView = rootView;
    this.vnvNextPreview = vnvNextPreview;
    this.vnvRepeat = vnvRepeat;
    this.vnvRepeatImage = vnvRepeatImage;
    this.vnvRepeatText = vnvRepeatText;
    this.vnvTimer = vnvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vnvNextPreview;
      FrameLayout vnvNextPreview = ViewBindings.findChildViewById(rootView, id);
      if (vnvNextPreview == null) {
        break missingId;
      }

      id = R.id.vnvRepeat;
      ConstraintLayout vnvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (vnvRepeat == null) {
        break missingId;
      }

      id = R.id.vnvRepeatImage;
      ImageView vnvRepeatImage = ViewBindings.findChildViewById(rootView, id);
      if (vnvRepeatImage == null) {
        break missingId;
      }

      id = R.id.vnvRepeatText;
      TextView vnvRepeatText = ViewBindings.findChildViewById(rootView, id);
      if (vnvRepeatText == null) {
        break missingId;
      }

      // The timer is checked last, so a missing timer is reported only when the other four views
      // were found.
      id = R.id.vnvTimer;
      TextView vnvTimer = ViewBindings.findChildViewById(rootView, id);
      if (vnvTimer == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires the root to be a ConstraintLayout; any other
      // root type throws ClassCastException here, after all five children have been found.
      return new ViewNextVideoBinding((ConstraintLayout) rootView, vnvNextPreview, vnvRepeat,
          vnvRepeatImage, vnvRepeatText, vnvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
