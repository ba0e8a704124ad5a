/*
 * Binds a small item layout whose root is a FrameLayout, and holds its arrow image, inner
 * ConstraintLayout and title text as public fields. bind finds the three children by id, in order.
 * It either throws and names the first one missing, or passes them with the cast root to the
 * private constructor, which only stores them.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class VhDonationsSuggestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView vhdsArrow;

  @NonNull
  public final ConstraintLayout vhdsContainer;

  @NonNull
  public final TextView vhdsTitle;

  private VhDonationsSuggestionsBinding(@NonNull FrameLayout rootView, @NonNull ImageView vhdsArrow,
      @NonNull ConstraintLayout vhdsContainer, @NonNull TextView vhdsTitle) {
    this.rootView = rootView;
    this.vhdsArrow = vhdsArrow;
    this.vhdsContainer = vhdsContainer;
    this.vhdsTitle = vhdsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No field here is the root itself: vhdsContainer is looked up by id, so it is a descendant. The
   * root is only cast to FrameLayout, which throws ClassCastException for any other root class.
   */
  @NonNull
  public static VhDonationsSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vhdsArrow;
      ImageView vhdsArrow = ViewBindings.findChildViewById(rootView, id);
      if (vhdsArrow == null) {
        break missingId;
      }

      id = R.id.vhdsContainer;
      ConstraintLayout vhdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vhdsContainer == null) {
        break missingId;
      }

      id = R.id.vhdsTitle;
      TextView vhdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vhdsTitle == null) {
        break missingId;
      }

      return new VhDonationsSuggestionsBinding((FrameLayout) rootView, vhdsArrow, vhdsContainer,
          vhdsTitle);
    }
    // id still holds the id of the failed lookup, for example R.id.vhdsContainer if that view is
    // absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
