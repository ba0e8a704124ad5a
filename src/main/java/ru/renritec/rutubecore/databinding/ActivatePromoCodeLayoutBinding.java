/*
 * Binds the description, image and title views of a promo layout whose root is a LinearLayout.
 * Callers pass an inflated root to bind, which returns the binding or throws naming the first
 * missing id.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class ActivatePromoCodeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final TextView promoTitle;

  public ActivatePromoCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView promoDescription, @NonNull ImageView promoImage,
      @NonNull TextView promoTitle) {
    this.rootView = rootView;
    this.promoDescription = promoDescription;
    this.promoImage = promoImage;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatePromoCodeLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failing id is still here when a null result leaves the block;
    // with promoImage absent, the message names promoImage and promoTitle is never looked up.
    int id;
    missingId: {
      id = R.id.promoDescription;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all three lookups succeed; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivatePromoCodeLayoutBinding((LinearLayout) rootView, promoDescription,
          promoImage, promoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
