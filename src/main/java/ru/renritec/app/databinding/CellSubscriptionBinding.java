/*
 * Binds a subscription cell rooted at a SubscriptionView, exposing its image, new-video marker and
 * verified images, its title text, a plain View held as csTitleStartMargin, and a
 * RoundedCellWrapperView. bind locates all six children in order and constructs the binding only
 * when each one is found. Otherwise it throws, naming the first one missing.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.RoundedCellWrapperView;
import ru.renritec.app.ui.view.SubscriptionView;

public final class CellSubscriptionBinding implements ViewBinding {
  @NonNull
  public final SubscriptionView rootView;

  @NonNull
  public final AppCompatImageView csImage;

  @NonNull
  public final AppCompatImageView csNewVideoMarker;

  @NonNull
  public final TextView csTitle;

  /**
   * Declared as a plain View, so the lookup accepts any view type with that id and cannot fail
   * with ClassCastException at the assignment.
   */
  @NonNull
  public final View csTitleStartMargin;

  @NonNull
  public final AppCompatImageView csVerifiedImg;

  @NonNull
  public final RoundedCellWrapperView csWrapper;

  public CellSubscriptionBinding(@NonNull SubscriptionView rootView,
      @NonNull AppCompatImageView csImage, @NonNull AppCompatImageView csNewVideoMarker,
      @NonNull TextView csTitle, @NonNull View csTitleStartMargin,
      @NonNull AppCompatImageView csVerifiedImg, @NonNull RoundedCellWrapperView csWrapper) {
    this.rootView = rootView;
    this.csImage = csImage;
    this.csNewVideoMarker = csNewVideoMarker;
    this.csTitle = csTitle;
    this.csTitleStartMargin = csTitleStartMargin;
    this.csVerifiedImg = csVerifiedImg;
    this.csWrapper = csWrapper;
  }

  @Override
  @NonNull
  public SubscriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSubscriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup is assigned to a specific view class, so a child with the right id but another
    // class throws ClassCastException at that assignment instead of breaking out.
    missingId: {
      id = R.id.csImage;
      AppCompatImageView csImage = ViewBindings.findChildViewById(rootView, id);
      if (csImage == null) {
        break missingId;
      }

      id = R.id.csNewVideoMarker;
      AppCompatImageView csNewVideoMarker = ViewBindings.findChildViewById(rootView, id);
      if (csNewVideoMarker == null) {
        break missingId;
      }

      id = R.id.csTitle;
      TextView csTitle = ViewBindings.findChildViewById(rootView, id);
      if (csTitle == null) {
        break missingId;
      }

      id = R.id.csTitleStartMargin;
      View csTitleStartMargin = ViewBindings.findChildViewById(rootView, id);
      if (csTitleStartMargin == null) {
        break missingId;
      }

      id = R.id.csVerifiedImg;
      AppCompatImageView csVerifiedImg = ViewBindings.findChildViewById(rootView, id);
      if (csVerifiedImg == null) {
        break missingId;
      }

      id = R.id.csWrapper;
      RoundedCellWrapperView csWrapper = ViewBindings.findChildViewById(rootView, id);
      if (csWrapper == null) {
        break missingId;
      }

      // The root is cast after all six lookups; if it is not a SubscriptionView,
      // ClassCastException is thrown even though every child was found.
      return new CellSubscriptionBinding((SubscriptionView) rootView, csImage, csNewVideoMarker,
          csTitle, csTitleStartMargin, csVerifiedImg, csWrapper);
    }
    // Only a break lands here; id still holds the failed lookup's id, which is resolved to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
