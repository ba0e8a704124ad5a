/*
 * Binds the child views of a shorts cell under a ConstraintLayout root: age, channel name,
 * duration, publication date and title texts, an image and a rounded image container, a hits view,
 * an options LoadingButton and a verification icon. bind looks the ten ids up in order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find. The constructor takes views that were already found and checks nothing.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.HitsView;
import ru.renritec.rutubecore.ui.view.LoadingButton;
import ru.renritec.rutubecore.ui.view.RoundedFrameLayout;

public final class CellShortsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final HitsView hitsView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * RoundedFrameLayout is a project view; the lookup result is cast to it on assignment, so a
   * different class with this id fails with ClassCastException before the null check.
   */
  @NonNull
  public final RoundedFrameLayout imageContainer;

  @NonNull
  public final LoadingButton optionsMenu;

  @NonNull
  public final TextView pubDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView verifyIcon;

  public CellShortsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull TextView channelName, @NonNull TextView durationTv, @NonNull HitsView hitsView,
      @NonNull AppCompatImageView image, @NonNull RoundedFrameLayout imageContainer,
      @NonNull LoadingButton optionsMenu, @NonNull TextView pubDate, @NonNull TextView title,
      @NonNull AppCompatImageView verifyIcon) {
    this.rootView = rootView;
    this.age = age;
    this.channelName = channelName;
    this.durationTv = durationTv;
    this.hitsView = hitsView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.optionsMenu = optionsMenu;
    this.pubDate = pubDate;
    this.title = title;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShortsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Without optionsMenu, for example, six lookups pass, the
    // seventh breaks out, and pubDate, title and verifyIcon are never searched.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The only snake_case id here, so an error message shows duration_tv even though the field
      // is named durationTv.
      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.hitsView;
      HitsView hitsView = ViewBindings.findChildViewById(rootView, id);
      if (hitsView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RoundedFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.optionsMenu;
      LoadingButton optionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenu == null) {
        break missingId;
      }

      id = R.id.pubDate;
      TextView pubDate = ViewBindings.findChildViewById(rootView, id);
      if (pubDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verifyIcon;
      AppCompatImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      // Reached only with all ten views non-null; casting the root to ConstraintLayout is the
      // final requirement.
      return new CellShortsBinding((ConstraintLayout) rootView, age, channelName, durationTv,
          hitsView, image, imageContainer, optionsMenu, pubDate, title, verifyIcon);
    }
    // getResourceName resolves the id stored at the failing step into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
