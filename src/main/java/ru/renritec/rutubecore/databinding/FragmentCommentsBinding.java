/*
 * Binds the comments screen layout to typed fields. These cover an add-comment row (avatar, edit
 * text, progress, send button and its RelativeLayout), an error text, the comments recycler, a
 * FrameLayout, a separator and the root. bind resolves nine children by id in a fixed order and
 * throws a NullPointerException naming the first one that is missing. commentsLayout is not looked
 * up; it is the root itself cast to ConstraintLayout. After bind succeeds, every field is final
 * and non-null.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Same object as commentsLayout; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCommentAvatar;

  @NonNull
  public final EditText addCommentEditText;

  @NonNull
  public final RelativeLayout addCommentLayout;

  @NonNull
  public final ProgressBar addCommentProgress;

  @NonNull
  public final ImageView addCommentSendButton;

  @NonNull
  public final TextView cfErrorText;

  /**
   * A plain RecyclerView, found by the cfRecycler id.
   */
  @NonNull
  public final RecyclerView cfRecycler;

  @NonNull
  public final FrameLayout commentLayout;

  /**
   * Never missing, because it is the root itself rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout commentsLayout;

  @NonNull
  public final View fcSeparator;

  /**
   * Takes the root and then the ten named views; commentsLayout and rootView receive the same
   * object.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCommentAvatar, @NonNull EditText addCommentEditText,
      @NonNull RelativeLayout addCommentLayout, @NonNull ProgressBar addCommentProgress,
      @NonNull ImageView addCommentSendButton, @NonNull TextView cfErrorText,
      @NonNull RecyclerView cfRecycler, @NonNull FrameLayout commentLayout,
      @NonNull ConstraintLayout commentsLayout, @NonNull View fcSeparator) {
    this.rootView = rootView;
    this.addCommentAvatar = addCommentAvatar;
    this.addCommentEditText = addCommentEditText;
    this.addCommentLayout = addCommentLayout;
    this.addCommentProgress = addCommentProgress;
    this.addCommentSendButton = addCommentSendButton;
    this.cfErrorText = cfErrorText;
    this.cfRecycler = cfRecycler;
    this.commentLayout = commentLayout;
    this.commentsLayout = commentsLayout;
    this.fcSeparator = fcSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // A break from any lookup skips the return and lands on the error code with id set to that
    // lookup's resource.
    missingId: {
      id = R.id.addCommentAvatar;
      ImageView addCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (addCommentAvatar == null) {
        break missingId;
      }

      id = R.id.addCommentEditText;
      EditText addCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (addCommentEditText == null) {
        break missingId;
      }

      id = R.id.addCommentLayout;
      RelativeLayout addCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommentLayout == null) {
        break missingId;
      }

      id = R.id.addCommentProgress;
      ProgressBar addCommentProgress = ViewBindings.findChildViewById(rootView, id);
      if (addCommentProgress == null) {
        break missingId;
      }

      id = R.id.addCommentSendButton;
      ImageView addCommentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentSendButton == null) {
        break missingId;
      }

      id = R.id.cfErrorText;
      TextView cfErrorText = ViewBindings.findChildViewById(rootView, id);
      if (cfErrorText == null) {
        break missingId;
      }

      id = R.id.cfRecycler;
      RecyclerView cfRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cfRecycler == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      FrameLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // id is not changed here, and no break can happen before id is set to fcSeparator, so a
      // missing separator is reported under its own id. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, after the eight lookups above have succeeded.
      ConstraintLayout commentsLayout = (ConstraintLayout) rootView;

      id = R.id.fcSeparator;
      View fcSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fcSeparator == null) {
        break missingId;
      }

      // The root is cast twice, so the rootView and commentsLayout arguments are one instance.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, addCommentAvatar,
          addCommentEditText, addCommentLayout, addCommentProgress, addCommentSendButton,
          cfErrorText, cfRecycler, commentLayout, commentsLayout, fcSeparator);
    }
    // For example, if cfErrorText is absent, id still equals R.id.cfErrorText and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
