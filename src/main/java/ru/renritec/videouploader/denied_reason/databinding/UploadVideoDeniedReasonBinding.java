/*
 * View binding for the upload-denied-reason layout: bind walks a fixed list of resource ids below
 * a ConstraintLayout root, checks each view exists, and stores them all in public final fields of
 * one binding object, with getRoot returning the root. The checks run in declaration order and
 * stop at the first absent view, which is then reported through a NullPointerException naming its
 * resource. Callers inflate or receive the root, call bind once, and then read the fields. Because
 * the constructor is private, every instance comes from bind and so every field is non-null.
 */
package ru.renritec.videouploader.denied_reason.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.renritec.videouploader.denied_reason.R;

public final class UploadVideoDeniedReasonBinding implements ViewBinding {
  /**
   * The view given to bind; container refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulletFirstLine;

  @NonNull
  public final ImageView bulletSecondLine;

  @NonNull
  public final ImageView bulletThirdLine;

  /**
   * Not a child lookup: bind assigns the root view here, so container and getRoot return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cvfPreviewLayout;

  @NonNull
  public final TextView frTitle;

  @NonNull
  public final ImageButton frcBack;

  @NonNull
  public final TextView toPublishActionTitle;

  @NonNull
  public final TextView uploadVideoDeniedAdditionalFirst;

  @NonNull
  public final TextView uploadVideoDeniedAdditionalSecond;

  @NonNull
  public final TextView uploadVideoDeniedAdditionalThird;

  @NonNull
  public final ConstraintLayout uploadVideoDeniedDescriptionContainer;

  @NonNull
  public final TextView uploadVideoDeniedMainReason;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View uploadVideoDeniedReasonSeparator;

  @NonNull
  public final TextView uploadVideoDeniedVideoTitle;

  @NonNull
  public final MaterialButton uploadVideoDeniedWriteToSupportBtn;

  @NonNull
  public final ImageView uploadVideoWarningSign;

  /**
   * Private, so instances come only from bind, which passes one checked, non-null view for each
   * parameter.
   */
  private UploadVideoDeniedReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bulletFirstLine, @NonNull ImageView bulletSecondLine,
      @NonNull ImageView bulletThirdLine, @NonNull ConstraintLayout container,
      @NonNull ImageView cvfPreviewLayout, @NonNull TextView frTitle, @NonNull ImageButton frcBack,
      @NonNull TextView toPublishActionTitle, @NonNull TextView uploadVideoDeniedAdditionalFirst,
      @NonNull TextView uploadVideoDeniedAdditionalSecond,
      @NonNull TextView uploadVideoDeniedAdditionalThird,
      @NonNull ConstraintLayout uploadVideoDeniedDescriptionContainer,
      @NonNull TextView uploadVideoDeniedMainReason, @NonNull View uploadVideoDeniedReasonSeparator,
      @NonNull TextView uploadVideoDeniedVideoTitle,
      @NonNull MaterialButton uploadVideoDeniedWriteToSupportBtn,
      @NonNull ImageView uploadVideoWarningSign) {
    this.rootView = rootView;
    this.bulletFirstLine = bulletFirstLine;
    this.bulletSecondLine = bulletSecondLine;
    this.bulletThirdLine = bulletThirdLine;
    this.container = container;
    this.cvfPreviewLayout = cvfPreviewLayout;
    this.frTitle = frTitle;
    this.frcBack = frcBack;
    this.toPublishActionTitle = toPublishActionTitle;
    this.uploadVideoDeniedAdditionalFirst = uploadVideoDeniedAdditionalFirst;
    this.uploadVideoDeniedAdditionalSecond = uploadVideoDeniedAdditionalSecond;
    this.uploadVideoDeniedAdditionalThird = uploadVideoDeniedAdditionalThird;
    this.uploadVideoDeniedDescriptionContainer = uploadVideoDeniedDescriptionContainer;
    this.uploadVideoDeniedMainReason = uploadVideoDeniedMainReason;
    this.uploadVideoDeniedReasonSeparator = uploadVideoDeniedReasonSeparator;
    this.uploadVideoDeniedVideoTitle = uploadVideoDeniedVideoTitle;
    this.uploadVideoDeniedWriteToSupportBtn = uploadVideoDeniedWriteToSupportBtn;
    this.uploadVideoWarningSign = uploadVideoWarningSign;
  }

  /**
   * Returns the root that bind received, narrowed to ConstraintLayout by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException on the first required child that is absent and ClassCastException
   * if a view, or the root, has an unexpected type.
   */
  @NonNull
  public static UploadVideoDeniedReasonBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id that failed; the
    // error path depends on this order.
    int id;
    // Every break exits this labelled block to the error path below; only the final return
    // completes it.
    missingId: {
      // findChildViewById searches below the root and yields null when nothing has the id; the
      // generic result is cast on assignment, so a view of another type throws ClassCastException.
      id = R.id.bulletFirstLine;
      ImageView bulletFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (bulletFirstLine == null) {
        break missingId;
      }

      id = R.id.bulletSecondLine;
      ImageView bulletSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (bulletSecondLine == null) {
        break missingId;
      }

      id = R.id.bulletThirdLine;
      ImageView bulletThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (bulletThirdLine == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so it has no null check and fails only if the
      // root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cvfPreviewLayout;
      ImageView cvfPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvfPreviewLayout == null) {
        break missingId;
      }

      id = R.id.frTitle;
      TextView frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.frcBack;
      ImageButton frcBack = ViewBindings.findChildViewById(rootView, id);
      if (frcBack == null) {
        break missingId;
      }

      id = R.id.toPublishActionTitle;
      TextView toPublishActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (toPublishActionTitle == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedAdditionalFirst;
      TextView uploadVideoDeniedAdditionalFirst = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedAdditionalFirst == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedAdditionalSecond;
      TextView uploadVideoDeniedAdditionalSecond = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedAdditionalSecond == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedAdditionalThird;
      TextView uploadVideoDeniedAdditionalThird = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedAdditionalThird == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedDescriptionContainer;
      // Unlike container, this ConstraintLayout is a separate child found by id, not the root.
      ConstraintLayout uploadVideoDeniedDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedMainReason;
      TextView uploadVideoDeniedMainReason = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedMainReason == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedReasonSeparator;
      // Assigned to View, so this lookup can only fail by being absent, not by type.
      View uploadVideoDeniedReasonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedReasonSeparator == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedVideoTitle;
      TextView uploadVideoDeniedVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedVideoTitle == null) {
        break missingId;
      }

      id = R.id.uploadVideoDeniedWriteToSupportBtn;
      MaterialButton uploadVideoDeniedWriteToSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeniedWriteToSupportBtn == null) {
        break missingId;
      }

      // Last check; a view missing here still reports its own id since id was set just before.
      id = R.id.uploadVideoWarningSign;
      ImageView uploadVideoWarningSign = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoWarningSign == null) {
        break missingId;
      }

      // Reached only after all sixteen child lookups succeeded, so no argument can be null; the
      // root fills both the rootView and container slots.
      return new UploadVideoDeniedReasonBinding((ConstraintLayout) rootView, bulletFirstLine,
          bulletSecondLine, bulletThirdLine, container, cvfPreviewLayout, frTitle, frcBack,
          toPublishActionTitle, uploadVideoDeniedAdditionalFirst, uploadVideoDeniedAdditionalSecond,
          uploadVideoDeniedAdditionalThird, uploadVideoDeniedDescriptionContainer,
          uploadVideoDeniedMainReason, uploadVideoDeniedReasonSeparator, uploadVideoDeniedVideoTitle,
          uploadVideoDeniedWriteToSupportBtn, uploadVideoWarningSign);
    }
    // getResourceName maps the failing id to its full resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers catching it
    // see the missing view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
