/*
 * Binds the views of the cell_chapter layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent only when asked, and then passes the root to bind. bind
 * looks up the four child views by id and wraps them together with the root ConstraintLayout.
 * Because bind throws a NullPointerException naming the first id it cannot find, a constructed
 * binding never holds a null view.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CellChapterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout the
   * binding was built on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImageChapter;

  @NonNull
  public final ImageView imageChapter;

  @NonNull
  public final TextView timecodeChapter;

  @NonNull
  public final TextView titleChapter;

  private CellChapterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImageChapter,
      @NonNull ImageView imageChapter, @NonNull TextView timecodeChapter,
      @NonNull TextView titleChapter) {
    this.rootView = rootView;
    this.cardImageChapter = cardImageChapter;
    this.imageChapter = imageChapter;
    this.timecodeChapter = timecodeChapter;
    this.titleChapter = titleChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and keeps
    // attaching to the explicit addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.cell_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it, so the return runs
    // only when all four views were found.
    missingId: {
      id = R.id.cardImageChapter;
      CardView cardImageChapter = ViewBindings.findChildViewById(rootView, id);
      if (cardImageChapter == null) {
        break missingId;
      }

      id = R.id.imageChapter;
      ImageView imageChapter = ViewBindings.findChildViewById(rootView, id);
      if (imageChapter == null) {
        break missingId;
      }

      id = R.id.timecodeChapter;
      TextView timecodeChapter = ViewBindings.findChildViewById(rootView, id);
      if (timecodeChapter == null) {
        break missingId;
      }

      id = R.id.titleChapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException instead of the missing-view error.
      return new CellChapterBinding((ConstraintLayout) rootView, cardImageChapter, imageChapter,
          timecodeChapter, titleChapter);
    }
    // This runs only after a break, with id still set to the lookup that failed; getResourceName
    // turns that int into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
