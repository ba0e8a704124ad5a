/*
 * Holds typed references to a back button, a channel name, a channel description and a
 * NestedScrollView under a ConstraintLayout root. bind looks each child up by id. It either builds
 * the binding with all four found or throws naming the first id that was not found, and getRoot
 * returns the root given to bind.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class FragmentChannelDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final NestedScrollView scrollContainer;

  public FragmentChannelDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView channelDescription,
      @NonNull TextView channelName, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.channelDescription = channelDescription;
    this.channelName = channelName;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order, backButton, channelDescription, channelName, then scrollContainer, decides
    // which id the exception names when more than one is absent.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      TextView channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must also be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentChannelDescriptionBinding((ConstraintLayout) rootView, backButton,
          channelDescription, channelName, scrollContainer);
    }
    // id still holds the failing lookup's id here, because each assignment to id comes before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
