/*
 * Binds a comment preview block rooted at a ConstraintLayout. It exposes the comment text, the
 * author avatar, a hint text, an arrow icon, and the comments label and count. bind looks up six
 * children in order and throws naming the first missing one. It reuses the root as
 * commentContainer, so that field and getRoot return the same object.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LayoutVideoPageCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatImageView commentAuthorAvatar;

  /**
   * Same object as rootView, so setting listeners or visibility on it affects the whole block.
   */
  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final AppCompatTextView commentHint;

  @NonNull
  public final AppCompatImageView commentsArrow;

  @NonNull
  public final TextView commentsCountNew;

  @NonNull
  public final TextView commentsLabel;

  private LayoutVideoPageCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView comment, @NonNull AppCompatImageView commentAuthorAvatar,
      @NonNull ConstraintLayout commentContainer, @NonNull AppCompatTextView commentHint,
      @NonNull AppCompatImageView commentsArrow, @NonNull TextView commentsCountNew,
      @NonNull TextView commentsLabel) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentAuthorAvatar = commentAuthorAvatar;
    this.commentContainer = commentContainer;
    this.commentHint = commentHint;
    this.commentsArrow = commentsArrow;
    this.commentsCountNew = commentsCountNew;
    this.commentsLabel = commentsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is comment, avatar, hint, arrow, count, label; when several views are absent,
   * only the first in this order is named in the exception.
   */
  @NonNull
  public static LayoutVideoPageCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment;
      AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentAuthorAvatar;
      AppCompatImageView commentAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorAvatar == null) {
        break missingId;
      }

      // No ID is assigned before this cast, and it cannot break to the error path. It can only
      // throw ClassCastException when the root is of another type.
      ConstraintLayout commentContainer = (ConstraintLayout) rootView;

      id = R.id.commentHint;
      AppCompatTextView commentHint = ViewBindings.findChildViewById(rootView, id);
      if (commentHint == null) {
        break missingId;
      }

      id = R.id.commentsArrow;
      AppCompatImageView commentsArrow = ViewBindings.findChildViewById(rootView, id);
      if (commentsArrow == null) {
        break missingId;
      }

      id = R.id.commentsCountNew;
      TextView commentsCountNew = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountNew == null) {
        break missingId;
      }

      id = R.id.commentsLabel;
      TextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabel == null) {
        break missingId;
      }

      return new LayoutVideoPageCommentBinding((ConstraintLayout) rootView, comment,
          commentAuthorAvatar, commentContainer, commentHint, commentsArrow, commentsCountNew,
          commentsLabel);
    }
    // Builds the message from the ID that failed; for example, it names R.id.commentsLabel when
    // only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
