/*
 * Binds the profile tab layout, whose FrameLayout root holds a single fragment container found by
 * ID. inflate builds the layout from its resource and hands the root to bind. bind checks that the
 * container exists, then stores it with the root in the public fields that callers use.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentProfileTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fptFragmentContainer;

  public FragmentProfileTabBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fptFragmentContainer) {
    this.rootView = rootView;
    this.fptFragmentContainer = fptFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes the returned root the layout
    // itself, not the parent. parent may be null only when attachToParent is false; otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FragmentContainerView fptFragmentContainer = ViewBindings.findChildViewById(rootView,
          R.id.fptFragmentContainer);
      if (fptFragmentContainer == null) {
        id = R.id.fptFragmentContainer;
        break missingId;
      }

      return new FragmentProfileTabBinding((FrameLayout) rootView, fptFragmentContainer);
    }
    // The resource name turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
