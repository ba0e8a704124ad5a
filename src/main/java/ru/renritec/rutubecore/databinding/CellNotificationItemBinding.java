/*
 * Binds the views of a notification list cell: containers named foreground and background, delete
 * and mute icons, title, subtitle, date, preview, a status view and a ViewStub. The class keeps
 * nothing beyond these final references. bind fills them from an inflated ConstraintLayout root,
 * checks ten ids in order, and throws with the name of the first one missing.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class CellNotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from the view tree when inflated and puts the inflated layout in its
   * place, so after that this field points at a detached stub, not at the new content.
   */
  @NonNull
  public final ViewStub authStub;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final ImageView deleteNotification;

  @NonNull
  public final ConstraintLayout foregroundContainer;

  @NonNull
  public final ImageView muteChannel;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final ImageView notificationPreview;

  /**
   * Declared as plain View, so bind accepts any view type with this id.
   */
  @NonNull
  public final View notificationStatus;

  @NonNull
  public final TextView notificationSubtitle;

  @NonNull
  public final TextView notificationTitle;

  public CellNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub authStub, @NonNull LinearLayout backgroundContainer,
      @NonNull ImageView deleteNotification, @NonNull ConstraintLayout foregroundContainer,
      @NonNull ImageView muteChannel, @NonNull TextView notificationDate,
      @NonNull ImageView notificationPreview, @NonNull View notificationStatus,
      @NonNull TextView notificationSubtitle, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.authStub = authStub;
    this.backgroundContainer = backgroundContainer;
    this.deleteNotification = deleteNotification;
    this.foregroundContainer = foregroundContainer;
    this.muteChannel = muteChannel;
    this.notificationDate = notificationDate;
    this.notificationPreview = notificationPreview;
    this.notificationStatus = notificationStatus;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationItemBinding bind(@NonNull View rootView) {
    // Updated before each of the ten lookups, so after a break it identifies the one that failed.
    // For a layout lacking mute_channel, the first four lookups succeed, the fifth breaks out, and
    // the error names mute_channel.
    int id;
    missingId: {
      id = R.id.authStub;
      ViewStub authStub = ViewBindings.findChildViewById(rootView, id);
      if (authStub == null) {
        break missingId;
      }

      // Resource ids keep the layout's snake_case names while fields use camelCase; renaming the
      // id in the layout changes R.id, and this line then no longer compiles.
      id = R.id.background_container;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.delete_notification;
      ImageView deleteNotification = ViewBindings.findChildViewById(rootView, id);
      if (deleteNotification == null) {
        break missingId;
      }

      id = R.id.foreground_container;
      ConstraintLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.mute_channel;
      ImageView muteChannel = ViewBindings.findChildViewById(rootView, id);
      if (muteChannel == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notification_preview;
      ImageView notificationPreview = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreview == null) {
        break missingId;
      }

      id = R.id.notification_status;
      View notificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatus == null) {
        break missingId;
      }

      id = R.id.notification_subtitle;
      TextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root is cast only once every child is found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new CellNotificationItemBinding((ConstraintLayout) rootView, authStub,
          backgroundContainer, deleteNotification, foregroundContainer, muteChannel,
          notificationDate, notificationPreview, notificationStatus, notificationSubtitle,
          notificationTitle);
    }
    // Reached only through a break, with id naming the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
