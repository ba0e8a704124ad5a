/*
 * Binds a video-upload layout whose root is a ConstraintLayout, and exposes each required child as
 * a typed public field. bind looks the children up one by one by resource id, in the order
 * written. The first child that is absent ends the lookups with an exception that names it. When
 * all are found, bind hands them to the private constructor, which just stores them. conteiner is
 * not looked up; it is the root itself, so it and getRoot return the same object.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.ui.AdvancedTextView;
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;

public final class FragmentUploadVideoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot; conteiner holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText accessInput;

  @NonNull
  public final CustomTextInputLayout accessInputLayout;

  /**
   * Typed with the project's AdvancedTextView, so the view under R.id.advancedProgressBar must be
   * that class or a subclass, or else bind fails with ClassCastException.
   */
  @NonNull
  public final AdvancedTextView advancedProgressBar;

  @NonNull
  public final TextInputEditText categoryInput;

  @NonNull
  public final CustomTextInputLayout categoryInputLayout;

  /**
   * Filled from the root view by a cast, not by a lookup, because findChildViewById does not match
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout conteiner;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final CustomTextInputLayout descriptionInputLayout;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileHeaderTitle;

  /**
   * Looked up by R.id.progress_bar rather than by an id that matches the field name, so don't
   * assume the two names are the same when searching the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Like progressBar, found under the snake-case id R.id.progress_bg; it is typed as a plain View,
   * so any view class under that id is accepted.
   */
  @NonNull
  public final View progressBg;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final CustomTextInputLayout titleInputLayout;

  @NonNull
  public final ImageButton uploadBackButton;

  @NonNull
  public final View uploadHeader;

  @NonNull
  public final NestedScrollView uploadScrollView;

  @NonNull
  public final ImageButton uploadVideoButton;

  @NonNull
  public final VideoView uploadVideoView;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout videoConteiner;

  /**
   * Private, so bind is the only way to build an instance; each argument is stored unchanged with
   * no null check, relying on bind having rejected every missing view.
   */
  private FragmentUploadVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText accessInput, @NonNull CustomTextInputLayout accessInputLayout,
      @NonNull AdvancedTextView advancedProgressBar, @NonNull TextInputEditText categoryInput,
      @NonNull CustomTextInputLayout categoryInputLayout, @NonNull ConstraintLayout conteiner,
      @NonNull TextInputEditText descriptionInput,
      @NonNull CustomTextInputLayout descriptionInputLayout, @NonNull ImageView profileAvatar,
      @NonNull TextView profileHeaderTitle, @NonNull ProgressBar progressBar,
      @NonNull View progressBg, @NonNull TextInputEditText titleInput,
      @NonNull CustomTextInputLayout titleInputLayout, @NonNull ImageButton uploadBackButton,
      @NonNull View uploadHeader, @NonNull NestedScrollView uploadScrollView,
      @NonNull ImageButton uploadVideoButton, @NonNull VideoView uploadVideoView,
      @NonNull TextView userEmail, @NonNull TextView userName,
      @NonNull FrameLayout videoConteiner) {
    this.rootView = rootView;
    this.accessInput = accessInput;
    this.accessInputLayout = accessInputLayout;
    this.advancedProgressBar = advancedProgressBar;
    this.categoryInput = categoryInput;
    this.categoryInputLayout = categoryInputLayout;
    this.conteiner = conteiner;
    this.descriptionInput = descriptionInput;
    this.descriptionInputLayout = descriptionInputLayout;
    this.profileAvatar = profileAvatar;
    this.profileHeaderTitle = profileHeaderTitle;
    this.progressBar = progressBar;
    this.progressBg = progressBg;
    this.titleInput = titleInput;
    this.titleInputLayout = titleInputLayout;
    this.uploadBackButton = uploadBackButton;
    this.uploadHeader = uploadHeader;
    this.uploadScrollView = uploadScrollView;
    this.uploadVideoButton = uploadVideoButton;
    this.uploadVideoView = uploadVideoView;
    this.userEmail = userEmail;
    this.userName = userName;
    this.videoConteiner = videoConteiner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the layout's root view. If the root is not a ConstraintLayout, the casts throw
   * ClassCastException; the first cast comes after five lookups, so an earlier missing view is
   * reported before the class problem shows.
   */
  @NonNull
  public static FragmentUploadVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and reaches the throw;
    // views after the first missing one are not checked. Example: if uploadHeader is absent, the
    // lookups stop with id equal to R.id.uploadHeader, and the exception names it even if
    // userEmail is absent too.
    missingId: {
      id = R.id.accessInput;
      // findChildViewById returns null when no descendant carries the id, and that null is what
      // sends control to the break.
      TextInputEditText accessInput = ViewBindings.findChildViewById(rootView, id);
      if (accessInput == null) {
        break missingId;
      }

      id = R.id.accessInputLayout;
      CustomTextInputLayout accessInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessInputLayout == null) {
        break missingId;
      }

      id = R.id.advancedProgressBar;
      AdvancedTextView advancedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (advancedProgressBar == null) {
        break missingId;
      }

      id = R.id.categoryInput;
      TextInputEditText categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      id = R.id.categoryInputLayout;
      CustomTextInputLayout categoryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryInputLayout == null) {
        break missingId;
      }

      // A cast instead of a lookup: the root is not among the views that findChildViewById
      // searches, and casting a non-null view cannot give null, so no check follows.
      ConstraintLayout conteiner = (ConstraintLayout) rootView;

      id = R.id.descriptionInput;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.descriptionInputLayout;
      CustomTextInputLayout descriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileHeaderTitle;
      TextView profileHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.titleInput;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.titleInputLayout;
      CustomTextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.uploadBackButton;
      ImageButton uploadBackButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadBackButton == null) {
        break missingId;
      }

      id = R.id.uploadHeader;
      View uploadHeader = ViewBindings.findChildViewById(rootView, id);
      if (uploadHeader == null) {
        break missingId;
      }

      id = R.id.uploadScrollView;
      NestedScrollView uploadScrollView = ViewBindings.findChildViewById(rootView, id);
      if (uploadScrollView == null) {
        break missingId;
      }

      id = R.id.uploadVideoButton;
      ImageButton uploadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoButton == null) {
        break missingId;
      }

      id = R.id.uploadVideoView;
      VideoView uploadVideoView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoView == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.videoConteiner;
      FrameLayout videoConteiner = ViewBindings.findChildViewById(rootView, id);
      if (videoConteiner == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; rootView is cast once more for the private root
      // field.
      return new FragmentUploadVideoBinding((ConstraintLayout) rootView, accessInput,
          accessInputLayout, advancedProgressBar, categoryInput, categoryInputLayout, conteiner,
          descriptionInput, descriptionInputLayout, profileAvatar, profileHeaderTitle, progressBar,
          progressBg, titleInput, titleInputLayout, uploadBackButton, uploadHeader, uploadScrollView,
          uploadVideoButton, uploadVideoView, userEmail, userName, videoConteiner);
    }
    // getResourceName converts the numeric id into its full package, type and entry name, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
