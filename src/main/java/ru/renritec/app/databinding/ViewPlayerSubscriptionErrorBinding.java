/*
 * Binds the five child views of one inflated layout (a back button, a background image, a Compose
 * host, a subtitle and a title) to final fields, so callers reach them without repeated lookups. A
 * caller inflates the layout elsewhere and passes its root to bind. bind finds each child by id
 * and either returns a filled binding or throws, naming the first id it could not find.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.uikit.tv.views.TvButton;

public final class ViewPlayerSubscriptionErrorBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TvButton vpseBackButton;

  @NonNull
  public final ImageView vpseBackground;

  @NonNull
  public final ComposeView vpseQrCode;

  @NonNull
  public final TextView vpseSubtitle;

  @NonNull
  public final TextView vpseTitle;

  public ViewPlayerSubscriptionErrorBinding(@NonNull View rootView,
      @NonNull TvButton vpseBackButton, @NonNull ImageView vpseBackground,
      @NonNull ComposeView vpseQrCode, @NonNull TextView vpseSubtitle, @NonNull TextView vpseTitle) {
    this.rootView = rootView;
    this.vpseBackButton = vpseBackButton;
    this.vpseBackground = vpseBackground;
    this.vpseQrCode = vpseQrCode;
    this.vpseSubtitle = vpseSubtitle;
    this.vpseTitle = vpseTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerSubscriptionErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, not after, so after a break it names exactly the view that
      // was missing. If vpseBackButton is absent, the error reports its name even when the other
      // four are also absent.
      id = R.id.vpseBackButton;
      TvButton vpseBackButton = ViewBindings.findChildViewById(rootView, id);
      if (vpseBackButton == null) {
        break missingId;
      }

      id = R.id.vpseBackground;
      ImageView vpseBackground = ViewBindings.findChildViewById(rootView, id);
      if (vpseBackground == null) {
        break missingId;
      }

      id = R.id.vpseQrCode;
      ComposeView vpseQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vpseQrCode == null) {
        break missingId;
      }

      id = R.id.vpseSubtitle;
      TextView vpseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vpseSubtitle == null) {
        break missingId;
      }

      id = R.id.vpseTitle;
      TextView vpseTitle = ViewBindings.findChildViewById(rootView, id);
      if (vpseTitle == null) {
        break missingId;
      }

      return new ViewPlayerSubscriptionErrorBinding(rootView, vpseBackButton, vpseBackground,
          vpseQrCode, vpseSubtitle, vpseTitle);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
