/*
 * Binds a playlist-video cell rooted at a PlaylistVideoView, exposing text views for cpvAgeLabel,
 * cpvHitsDate, cpvRenritecMaterialLabel, cpvTime, cpvTitle and cpvViewedLabel, the cpvLive and
 * cpvPreviewImage images, the preview CardView, a progress bar and a CellWrapperView. bind locates
 * every child, casts the root and then calls the constructor, so a returned instance has all
 * twelve fields besides rootView set. getRoot and cpvRoot return the same PlaylistVideoView.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.CellWrapperView;
import ru.renritec.app.ui.view.PlaylistVideoView;

public final class CellPlaylistVideoBinding implements ViewBinding {
  @NonNull
  public final PlaylistVideoView rootView;

  @NonNull
  public final TextView cpvAgeLabel;

  @NonNull
  public final TextView cpvHitsDate;

  @NonNull
  public final AppCompatImageView cpvLive;

  @NonNull
  public final AppCompatImageView cpvPreviewImage;

  @NonNull
  public final CardView cpvPreviewImageContainer;

  @NonNull
  public final TextView cpvRenritecMaterialLabel;

  /**
   * Alias of rootView, filled from the same cast in bind, and not a child found by id.
   */
  @NonNull
  public final PlaylistVideoView cpvRoot;

  @NonNull
  public final TextView cpvTime;

  @NonNull
  public final TextView cpvTitle;

  @NonNull
  public final ProgressBar cpvVideoProgress;

  @NonNull
  public final TextView cpvViewedLabel;

  @NonNull
  public final CellWrapperView cpvWrapper;

  /**
   * Assigns every argument to its field unchanged and performs no lookup or check; the argument
   * order must match, because neighbouring parameters share types (cpvTime and cpvTitle are both
   * TextView) and a swap would still compile.
   */
  public CellPlaylistVideoBinding(@NonNull PlaylistVideoView rootView,
      @NonNull TextView cpvAgeLabel, @NonNull TextView cpvHitsDate,
      @NonNull AppCompatImageView cpvLive, @NonNull AppCompatImageView cpvPreviewImage,
      @NonNull CardView cpvPreviewImageContainer, @NonNull TextView cpvRenritecMaterialLabel,
      @NonNull PlaylistVideoView cpvRoot,
      @NonNull TextView cpvTime, @NonNull TextView cpvTitle,
      @NonNull ProgressBar cpvVideoProgress, @NonNull TextView cpvViewedLabel,
      @NonNull CellWrapperView cpvWrapper) {
    this.rootView = rootView;
    this.cpvAgeLabel = cpvAgeLabel;
    this.cpvHitsDate = cpvHitsDate;
    this.cpvLive = cpvLive;
    this.cpvPreviewImage = cpvPreviewImage;
    this.cpvPreviewImageContainer = cpvPreviewImageContainer;
    this.cpvRenritecMaterialLabel = cpvRenritecMaterialLabel;
    this.cpvRoot = cpvRoot;
    this.cpvTime = cpvTime;
    this.cpvTitle = cpvTitle;
    this.cpvVideoProgress = cpvVideoProgress;
    this.cpvViewedLabel = cpvViewedLabel;
    this.cpvWrapper = cpvWrapper;
  }

  @Override
  @NonNull
  public PlaylistVideoView getRoot() {
    return rootView;
  }

  /**
   * Looks up eleven children by id. Each null check breaks out of the labelled block with id still
   * set to the failing lookup, so the exception below names exactly that view and the remaining
   * lookups are skipped.
   */
  @NonNull
  public static CellPlaylistVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // For example, if cpvLive and cpvTitle are both absent, the break at cpvLive leaves id at
    // R.id.cpvLive and the message names only cpvLive.
    missingId: {
      id = R.id.cpvAgeLabel;
      TextView cpvAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cpvAgeLabel == null) {
        break missingId;
      }

      id = R.id.cpvHitsDate;
      TextView cpvHitsDate = ViewBindings.findChildViewById(rootView, id);
      if (cpvHitsDate == null) {
        break missingId;
      }

      id = R.id.cpvLive;
      AppCompatImageView cpvLive = ViewBindings.findChildViewById(rootView, id);
      if (cpvLive == null) {
        break missingId;
      }

      id = R.id.cpvPreviewImage;
      AppCompatImageView cpvPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (cpvPreviewImage == null) {
        break missingId;
      }

      id = R.id.cpvPreviewImageContainer;
      CardView cpvPreviewImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpvPreviewImageContainer == null) {
        break missingId;
      }

      id = R.id.cpvRenritecMaterialLabel;
      TextView cpvRenritecMaterialLabel = ViewBindings.findChildViewById(rootView, id);
      if (cpvRenritecMaterialLabel == null) {
        break missingId;
      }

      // The root cast sits among the lookups without an id update; it cannot break out, but a root
      // that is not a PlaylistVideoView throws ClassCastException, so cpvTime and later views are
      // never searched.
      PlaylistVideoView cpvRoot = (PlaylistVideoView) rootView;

      id = R.id.cpvTime;
      TextView cpvTime = ViewBindings.findChildViewById(rootView, id);
      if (cpvTime == null) {
        break missingId;
      }

      id = R.id.cpvTitle;
      TextView cpvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpvTitle == null) {
        break missingId;
      }

      id = R.id.cpvVideoProgress;
      ProgressBar cpvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpvVideoProgress == null) {
        break missingId;
      }

      id = R.id.cpvViewedLabel;
      TextView cpvViewedLabel = ViewBindings.findChildViewById(rootView, id);
      if (cpvViewedLabel == null) {
        break missingId;
      }

      id = R.id.cpvWrapper;
      CellWrapperView cpvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cpvWrapper == null) {
        break missingId;
      }

      // cpvRoot and the cast rootView argument are the same object, so the constructor receives it
      // twice.
      return new CellPlaylistVideoBinding((PlaylistVideoView) rootView, cpvAgeLabel, cpvHitsDate,
          cpvLive, cpvPreviewImage, cpvPreviewImageContainer, cpvRenritecMaterialLabel, cpvRoot, cpvTime, cpvTitle,
          cpvVideoProgress, cpvViewedLabel, cpvWrapper);
    }
    // getResourceName maps the int id back to its package:id/entry name for the message; the
    // thrown NullPointerException is the only failure signal, since bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
