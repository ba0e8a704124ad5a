/*
 * Binds a layout whose RelativeLayout root holds one RecyclerView. bind finds that recycler by id
 * and returns the binding, or throws a NullPointerException naming fscRecycler when it is absent.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentSecondsChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fscRecycler;

  private FragmentSecondsChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fscRecycler) {
    this.rootView = rootView;
    this.fscRecycler = fscRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondsChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fscRecycler;
      RecyclerView fscRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fscRecycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSecondsChoiceBinding((RelativeLayout) rootView, fscRecycler);
    }
    // With only one lookup, id here is always R.id.fscRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
