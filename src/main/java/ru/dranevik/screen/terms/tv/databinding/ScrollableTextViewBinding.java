/*
 * Wraps the scrollable_text_view layout, whose root is itself a TextView, so it can be reached as
 * a typed field. inflate builds the view and passes it to bind, which casts that root and stores
 * it as both rootView and scrollableTextView, so the two fields always hold the same object.
 */
package ru.dranevik.screen.terms.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.dranevik.screen.terms.tv.R;

/**
 * A view binding class for the views in `scrollable_text_view.xml`.
 */
public final class ScrollableTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView scrollableTextView;

  private ScrollableTextViewBinding(@NonNull TextView rootView,
      @NonNull TextView scrollableTextView) {
    this.rootView = rootView;
    this.scrollableTextView = scrollableTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the caller choose whether to attach.
    // Passing true to inflate would return the parent instead of the TextView, and the cast in
    // bind would then fail.
    View root = inflater.inflate(R.layout.scrollable_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // No child lookup is needed because the root is the TextView; a root of any other type fails
    // here with ClassCastException.
    TextView scrollableTextView = (TextView) rootView;

    return new ScrollableTextViewBinding((TextView) rootView, scrollableTextView);
  }
}
