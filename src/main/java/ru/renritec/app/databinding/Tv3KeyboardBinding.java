/*
 * Holds typed references to a keyboard layout whose root is a LinearLayout, and to its four letter
 * rows. A caller passes an already inflated root to bind, which looks up each row by id. It either
 * returns a filled binding or throws, naming the first row it could not find. The binding only
 * stores the views it is given and keeps no state of its own.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class Tv3KeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root in for both fields.
   */
  @NonNull
  public final LinearLayout keyboardInnerRoot;

  @NonNull
  public final LinearLayout lettersRowLayout1;

  @NonNull
  public final LinearLayout lettersRowLayout2;

  @NonNull
  public final LinearLayout lettersRowLayout3;

  @NonNull
  public final LinearLayout lettersRowLayout4;

  public Tv3KeyboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout keyboardInnerRoot,
      @NonNull LinearLayout lettersRowLayout1, @NonNull LinearLayout lettersRowLayout2,
      @NonNull LinearLayout lettersRowLayout3, @NonNull LinearLayout lettersRowLayout4) {
    this.rootView = rootView;
    this.keyboardInnerRoot = keyboardInnerRoot;
    this.lettersRowLayout1 = lettersRowLayout1;
    this.lettersRowLayout2 = lettersRowLayout2;
    this.lettersRowLayout3 = lettersRowLayout3;
    this.lettersRowLayout4 = lettersRowLayout4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv3KeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout keyboardInnerRoot = (LinearLayout) rootView;

      // Rows are searched in order 1 to 4, and the first failed lookup breaks out of the block.
      // For example, if rows 2 and 3 are both absent, id still holds R.id.lettersRowLayout2 and
      // the error names row 2.
      id = R.id.lettersRowLayout1;
      LinearLayout lettersRowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (lettersRowLayout1 == null) {
        break missingId;
      }

      id = R.id.lettersRowLayout2;
      LinearLayout lettersRowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (lettersRowLayout2 == null) {
        break missingId;
      }

      id = R.id.lettersRowLayout3;
      LinearLayout lettersRowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (lettersRowLayout3 == null) {
        break missingId;
      }

      id = R.id.lettersRowLayout4;
      LinearLayout lettersRowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (lettersRowLayout4 == null) {
        break missingId;
      }

      return new Tv3KeyboardBinding((LinearLayout) rootView, keyboardInnerRoot, lettersRowLayout1,
          lettersRowLayout2, lettersRowLayout3, lettersRowLayout4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
