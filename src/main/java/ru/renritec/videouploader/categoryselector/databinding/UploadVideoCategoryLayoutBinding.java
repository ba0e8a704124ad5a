/*
 * Binds the category selection screen's views to typed fields: a title, a back button, a progress
 * bar, a list, and an error block with a title and a description. bind looks up the seven children
 * by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that ID. Otherwise it builds the binding with the root cast to
 * ConstraintLayout. The binding only holds references and does not change any view's visibility or
 * content.
 */
package ru.renritec.videouploader.categoryselector.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.videouploader.categoryselector.R;

public final class UploadVideoCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the error container. errorViewTitle and errorViewDescription are looked up from the
   * root, not from inside this view.
   */
  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView errorViewDescription;

  @NonNull
  public final TextView errorViewTitle;

  @NonNull
  public final TextView frTitle;

  @NonNull
  public final ImageButton frcBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView uploadVideoCategoryRecyclerView;

  private UploadVideoCategoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorView, @NonNull TextView errorViewDescription,
      @NonNull TextView errorViewTitle, @NonNull TextView frTitle, @NonNull ImageButton frcBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView uploadVideoCategoryRecyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.errorViewDescription = errorViewDescription;
    this.errorViewTitle = errorViewTitle;
    this.frTitle = frTitle;
    this.frcBack = frcBack;
    this.progressBar = progressBar;
    this.uploadVideoCategoryRecyclerView = uploadVideoCategoryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadVideoCategoryLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the error code after it can still read
    // which lookup failed.
    int id;
    missingId: {
      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorViewDescription;
      TextView errorViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorViewDescription == null) {
        break missingId;
      }

      id = R.id.errorViewTitle;
      TextView errorViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorViewTitle == null) {
        break missingId;
      }

      id = R.id.frTitle;
      TextView frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.frcBack;
      ImageButton frcBack = ViewBindings.findChildViewById(rootView, id);
      if (frcBack == null) {
        break missingId;
      }

      // Example: if the layout lacks progressBar, the five earlier lookups succeed, id now holds
      // R.id.progressBar, the break skips the rest, and the thrown message names that resource.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uploadVideoCategoryRecyclerView;
      RecyclerView uploadVideoCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoCategoryRecyclerView == null) {
        break missingId;
      }

      return new UploadVideoCategoryLayoutBinding((ConstraintLayout) rootView, errorView,
          errorViewDescription, errorViewTitle, frTitle, frcBack, progressBar,
          uploadVideoCategoryRecyclerView);
    }
    // getResourceName turns the numeric ID into its resource name for the message. If the ID has
    // no name, this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
