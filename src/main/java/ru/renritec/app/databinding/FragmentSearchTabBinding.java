/*
 * Gives the search tab layout typed access to its one container: inflate builds the layout and
 * runs bind, which finds the container under the root, casts the root to FrameLayout and keeps
 * both. The constructor is private, so inflate and bind are the only ways in.
 */
package ru.renritec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

/**
 * View binding of fragment_search_tab (no file held it; written from SearchTabFragment, which binds
 * the layout and adds its child screens to fstFragmentContainer).
 */
public final class FragmentSearchTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fstFragmentContainer;

  private FragmentSearchTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fstFragmentContainer) {
    this.rootView = rootView;
    this.fstFragmentContainer = fstFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs, rather
    // than parent; the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTabBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; a missing container throws at once with its
    // resource name.
    int id = R.id.fstFragmentContainer;
    FrameLayout fstFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fstFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentSearchTabBinding((FrameLayout) rootView, fstFragmentContainer);
  }
}
