/*
 * Binds an already inflated view tree whose root is a NestedScrollView. bind casts the root, finds
 * the RecyclerView child by id and builds the binding from both. The class has no inflate method,
 * so callers must supply the view themselves. The root object is stored twice, as rootView and as
 * chaptersLayout.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentChaptersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView chaptersLayout;

  @NonNull
  public final RecyclerView chaptersRecycler;

  private FragmentChaptersBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView chaptersLayout, @NonNull RecyclerView chaptersRecycler) {
    this.rootView = rootView;
    this.chaptersLayout = chaptersLayout;
    this.chaptersRecycler = chaptersRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChaptersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root itself fills the chaptersLayout role, so it needs no lookup and cannot be
      // reported missing; a root of another type throws ClassCastException.
      NestedScrollView chaptersLayout = (NestedScrollView) rootView;
      id = R.id.chaptersRecycler;
      RecyclerView chaptersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chaptersRecycler == null) {
        break missingId;
      }

      return new FragmentChaptersBinding((NestedScrollView) rootView, chaptersLayout,
          chaptersRecycler);
    }
    // Only chaptersRecycler can lead here, since it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
