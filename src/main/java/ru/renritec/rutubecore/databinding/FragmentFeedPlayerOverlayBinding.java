/*
 * Binds an already inflated view tree with a ConstraintLayout root. bind looks up the progress
 * scroll view, the BetterRecyclerView and the stub container in that order and stops at the first
 * one that is missing. For the stub container it nests a LayoutRenritecStubViewBinding built on
 * the found child view. ffRoot is not a lookup; like rootView, it is the root object itself.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView;
import ru.renritec.uikit.stub.databinding.LayoutRenritecStubViewBinding;

public final class FragmentFeedPlayerOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView ffProgress;

  @NonNull
  public final BetterRecyclerView ffRecycler;

  @NonNull
  public final ConstraintLayout ffRoot;

  /**
   * This field is a nested binding rather than a View; its own views come from
   * LayoutRenritecStubViewBinding.bind called on the child found under stubContainer.
   */
  @NonNull
  public final LayoutRenritecStubViewBinding stubContainer;

  private FragmentFeedPlayerOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView ffProgress, @NonNull BetterRecyclerView ffRecycler,
      @NonNull ConstraintLayout ffRoot, @NonNull LayoutRenritecStubViewBinding stubContainer) {
    this.rootView = rootView;
    this.ffProgress = ffProgress;
    this.ffRecycler = ffRecycler;
    this.ffRoot = ffRoot;
    this.stubContainer = stubContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedPlayerOverlayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.ffProgress;
      NestedScrollView ffProgress = ViewBindings.findChildViewById(rootView, id);
      if (ffProgress == null) {
        break missingId;
      }

      id = R.id.ffRecycler;
      BetterRecyclerView ffRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ffRecycler == null) {
        break missingId;
      }

      // ffRoot needs no lookup because it is the root, so it can never trigger the missing-view
      // error; a root of another type fails this cast with ClassCastException.
      ConstraintLayout ffRoot = (ConstraintLayout) rootView;

      id = R.id.stubContainer;
      View stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method unchanged and skips the
      // id-naming throw below.
      LayoutRenritecStubViewBinding stubContainer = LayoutRenritecStubViewBinding.bind(stubView);

      return new FragmentFeedPlayerOverlayBinding((ConstraintLayout) rootView, ffProgress, ffRecycler, ffRoot, stubContainer);
    }
    // At this point id holds whichever of ffProgress, ffRecycler or stubContainer was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
