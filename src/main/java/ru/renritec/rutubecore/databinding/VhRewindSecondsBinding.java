/*
 * Binds a RelativeLayout-rooted item that holds a check image and a title text; rsRoot is the root
 * itself, taken by a cast rather than a lookup. bind checks rsCheck and then rsTitle and throws
 * with the name of the first missing view. Otherwise it passes them to the private constructor,
 * which stores them.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class VhRewindSecondsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rsCheck;

  @NonNull
  public final RelativeLayout rsRoot;

  @NonNull
  public final TextView rsTitle;

  private VhRewindSecondsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rsCheck,
      @NonNull RelativeLayout rsRoot, @NonNull TextView rsTitle) {
    this.rootView = rootView;
    this.rsCheck = rsCheck;
    this.rsRoot = rsRoot;
    this.rsTitle = rsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRewindSecondsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rsCheck;
      ImageView rsCheck = ViewBindings.findChildViewById(rootView, id);
      if (rsCheck == null) {
        break missingId;
      }

      // findChildViewById does not search the root, so rsRoot is the cast root. It and getRoot
      // return the same object, and a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rsRoot = (RelativeLayout) rootView;

      id = R.id.rsTitle;
      TextView rsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rsTitle == null) {
        break missingId;
      }

      return new VhRewindSecondsBinding((RelativeLayout) rootView, rsCheck, rsRoot, rsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
