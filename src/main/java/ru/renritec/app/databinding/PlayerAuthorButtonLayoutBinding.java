/*
 * Wraps the author-button layout, holding its root plus the avatar and background image views as
 * typed fields so callers skip repeated lookups. bind is the path that finds both children under
 * the given root, and it stops with an exception when either one is absent.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class PlayerAuthorButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView pabAvatar;

  @NonNull
  public final ImageView pabBg;

  public PlayerAuthorButtonLayoutBinding(@NonNull View rootView, @NonNull ImageView pabAvatar,
      @NonNull ImageView pabBg) {
    this.rootView = rootView;
    this.pabAvatar = pabAvatar;
    this.pabBg = pabBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerAuthorButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the first view not
    // found; for example, if the avatar is found but the background is not, id is left at
    // R.id.pabBg.
    missingId: {
      id = R.id.pabAvatar;
      ImageView pabAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pabAvatar == null) {
        break missingId;
      }

      id = R.id.pabBg;
      ImageView pabBg = ViewBindings.findChildViewById(rootView, id);
      if (pabBg == null) {
        break missingId;
      }

      return new PlayerAuthorButtonLayoutBinding(rootView, pabAvatar, pabBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
