/*
 * Holds typed references to the views of an account header row, found once from a root view.
 * bind() casts the root to ConstraintLayout, then looks up the arrow, avatar, subtitle, title and
 * title holder ids in that order. It throws for the first one that is missing.
 * FragmentProfileNewBinding builds one of these for its profileHeader field, and it can also be
 * used on its own.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class VhSettingsAccountHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind() passes the root for both, so it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout vhpAccountHeader;

  @NonNull
  public final ImageView vhpArrow;

  @NonNull
  public final ImageView vhpAvatar;

  @NonNull
  public final TextView vhpSubtitle;

  @NonNull
  public final TextView vhpTitle;

  @NonNull
  public final FrameLayout vhpTitleHolder;

  private VhSettingsAccountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vhpAccountHeader, @NonNull ImageView vhpArrow,
      @NonNull ImageView vhpAvatar, @NonNull TextView vhpSubtitle, @NonNull TextView vhpTitle,
      @NonNull FrameLayout vhpTitleHolder) {
    this.rootView = rootView;
    this.vhpAccountHeader = vhpAccountHeader;
    this.vhpArrow = vhpArrow;
    this.vhpAvatar = vhpAvatar;
    this.vhpSubtitle = vhpSubtitle;
    this.vhpTitle = vhpTitle;
    this.vhpTitleHolder = vhpTitleHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSettingsAccountHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout. This happens before any
      // id is checked, so no missing-id message is produced in that case.
      ConstraintLayout vhpAccountHeader = (ConstraintLayout) rootView;

      id = R.id.vhpArrow;
      ImageView vhpArrow = ViewBindings.findChildViewById(rootView, id);
      if (vhpArrow == null) {
        break missingId;
      }

      id = R.id.vhpAvatar;
      ImageView vhpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vhpAvatar == null) {
        break missingId;
      }

      id = R.id.vhpSubtitle;
      TextView vhpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vhpSubtitle == null) {
        break missingId;
      }

      id = R.id.vhpTitle;
      TextView vhpTitle = ViewBindings.findChildViewById(rootView, id);
      if (vhpTitle == null) {
        break missingId;
      }

      id = R.id.vhpTitleHolder;
      FrameLayout vhpTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (vhpTitleHolder == null) {
        break missingId;
      }

      return new VhSettingsAccountHeaderBinding((ConstraintLayout) rootView, vhpAccountHeader,
          vhpArrow, vhpAvatar, vhpSubtitle, vhpTitle, vhpTitleHolder);
    }
    // For example, a layout without vhpTitleHolder leaves id at R.id.vhpTitleHolder, and the
    // message ends with its resource name, of the form package:id/vhpTitleHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
