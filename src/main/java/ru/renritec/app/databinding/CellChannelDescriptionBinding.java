/*
 * Binds a channel description cell whose root is a ChannelDescriptionView, locating its
 * description text and its read-all button so callers can use them as fields. bind returns only
 * when both children are found; otherwise it throws, naming the first one that is absent.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.ChannelDescriptionView;
import ru.renritec.uikit.tv.views.TvButton;

public final class CellChannelDescriptionBinding implements ViewBinding {
  @NonNull
  public final ChannelDescriptionView rootView;

  @NonNull
  public final TextView ccdDescription;

  @NonNull
  public final TvButton ccdReadAllBtn;

  public CellChannelDescriptionBinding(@NonNull ChannelDescriptionView rootView,
      @NonNull TextView ccdDescription, @NonNull TvButton ccdReadAllBtn) {
    this.rootView = rootView;
    this.ccdDescription = ccdDescription;
    this.ccdReadAllBtn = ccdReadAllBtn;
  }

  @Override
  @NonNull
  public ChannelDescriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChannelDescriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The description is checked before the button, so when both are missing the message names
    // ccdDescription.
    missingId: {
      id = R.id.ccdDescription;
      TextView ccdDescription = ViewBindings.findChildViewById(rootView, id);
      if (ccdDescription == null) {
        break missingId;
      }

      id = R.id.ccdReadAllBtn;
      TvButton ccdReadAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (ccdReadAllBtn == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new CellChannelDescriptionBinding((ChannelDescriptionView) rootView, ccdDescription,
          ccdReadAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
