/*
 * Binds a playlist cell rooted at a PlaylistView, collecting its channel, date, title and
 * video-count text views, its image, two ConstraintLayout containers and a CellWrapperView. bind
 * resolves each child by id in a fixed order and builds the binding only when all eight are
 * present, so every field is set afterwards. The root is exposed twice, as rootView through
 * getRoot and as cpRoot, and both refer to the same object.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.CellWrapperView;
import ru.renritec.app.ui.view.PlaylistView;

public final class CellPlaylistBinding implements ViewBinding {
  @NonNull
  public final PlaylistView rootView;

  @NonNull
  public final TextView cpChannel;

  @NonNull
  public final TextView cpDate;

  @NonNull
  public final ImageView cpImage;

  @NonNull
  public final ConstraintLayout cpImageContainer;

  /**
   * Alias of rootView, not a separate child; bind fills both fields from the same root.
   */
  @NonNull
  public final PlaylistView cpRoot;

  @NonNull
  public final ConstraintLayout cpTextCont;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final TextView cpVideoCount;

  @NonNull
  public final CellWrapperView cpWrapper;

  public CellPlaylistBinding(@NonNull PlaylistView rootView, @NonNull TextView cpChannel,
      @NonNull TextView cpDate, @NonNull ImageView cpImage,
      @NonNull ConstraintLayout cpImageContainer, @NonNull PlaylistView cpRoot,
      @NonNull ConstraintLayout cpTextCont, @NonNull TextView cpTitle,
      @NonNull TextView cpVideoCount, @NonNull CellWrapperView cpWrapper) {
    this.rootView = rootView;
    this.cpChannel = cpChannel;
    this.cpDate = cpDate;
    this.cpImage = cpImage;
    this.cpImageContainer = cpImageContainer;
    this.cpRoot = cpRoot;
    this.cpTextCont = cpTextCont;
    this.cpTitle = cpTitle;
    this.cpVideoCount = cpVideoCount;
    this.cpWrapper = cpWrapper;
  }

  @Override
  @NonNull
  public PlaylistView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPlaylistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eight lookups follow, and the first null one ends the block with later ones unchecked, so
    // supplying one missing id can reveal another missing view on the next bind.
    missingId: {
      id = R.id.cpChannel;
      TextView cpChannel = ViewBindings.findChildViewById(rootView, id);
      if (cpChannel == null) {
        break missingId;
      }

      id = R.id.cpDate;
      TextView cpDate = ViewBindings.findChildViewById(rootView, id);
      if (cpDate == null) {
        break missingId;
      }

      id = R.id.cpImage;
      ImageView cpImage = ViewBindings.findChildViewById(rootView, id);
      if (cpImage == null) {
        break missingId;
      }

      id = R.id.cpImageContainer;
      ConstraintLayout cpImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpImageContainer == null) {
        break missingId;
      }

      // Cast without setting id, because a cast never breaks out; a root that is not a
      // PlaylistView fails here with ClassCastException before cpTextCont is looked up.
      PlaylistView cpRoot = (PlaylistView) rootView;

      id = R.id.cpTextCont;
      ConstraintLayout cpTextCont = ViewBindings.findChildViewById(rootView, id);
      if (cpTextCont == null) {
        break missingId;
      }

      id = R.id.cpTitle;
      TextView cpTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.cpVideoCount;
      TextView cpVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (cpVideoCount == null) {
        break missingId;
      }

      id = R.id.cpWrapper;
      CellWrapperView cpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cpWrapper == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and it is the same object as cpRoot.
      return new CellPlaylistBinding((PlaylistView) rootView, cpChannel, cpDate, cpImage,
          cpImageContainer, cpRoot, cpTextCont, cpTitle, cpVideoCount, cpWrapper);
    }
    // Only reached through a break; getResourceName turns the saved id into a readable name, so a
    // failed cpDate lookup gives a message ending in id/cpDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
