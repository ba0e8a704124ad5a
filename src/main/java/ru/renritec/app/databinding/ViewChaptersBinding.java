/*
 * Binds the chapters view: its root, a hint text and the ChapterBannersRv list, both required.
 * bind resolves the hint first, then the list, and throws a NullPointerException naming the first
 * ID it could not find.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.player.chapters.ChapterBannersRv;

public final class ViewChaptersBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView vcHint;

  @NonNull
  public final ChapterBannersRv vcRv;

  public ViewChaptersBinding(@NonNull View rootView, @NonNull TextView vcHint,
      @NonNull ChapterBannersRv vcRv) {
    this.rootView = rootView;
    this.vcHint = vcHint;
    this.vcRv = vcRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChaptersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vcHint;
      TextView vcHint = ViewBindings.findChildViewById(rootView, id);
      if (vcHint == null) {
        break missingId;
      }

      id = R.id.vcRv;
      // Assigning to ChapterBannersRv casts the found view, so the layout must declare that class
      // or a subclass under vcRv, or a ClassCastException is thrown here.
      ChapterBannersRv vcRv = ViewBindings.findChildViewById(rootView, id);
      if (vcRv == null) {
        break missingId;
      }

      return new ViewChaptersBinding(rootView, vcHint, vcRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
