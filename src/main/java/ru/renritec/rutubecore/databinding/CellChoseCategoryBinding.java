/*
 * Binds a category cell layout whose ConstraintLayout root holds an image, a switch and a title,
 * and exposes them as typed fields. inflate() builds the layout and, if asked, attaches it, then
 * defers to bind(). bind() looks up each child by id in a fixed order and fails fast with the name
 * of the first id that is missing.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CellChoseCategoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final SwitchCompat switcher;

  public final TextView title;

  private CellChoseCategoryBinding(ConstraintLayout rootView, ImageView image,
      SwitchCompat switcher, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellChoseCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater build layout params for
    // the parent without adding the view; the view is added only when the caller asks for it.
    View root = inflater.inflate(R.layout.cell_chose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellChoseCategoryBinding bind(View rootView) {
    int id;
    // Before each lookup, id is set to the view being looked up, so a break leaves id holding the
    // first missing view; the code after the block reports that id.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new CellChoseCategoryBinding((ConstraintLayout) rootView, image, switcher, title);
    }
    // getResourceName gives the full resource name of the id, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
