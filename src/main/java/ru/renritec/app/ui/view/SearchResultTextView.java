/*
 * A text view for search results that accepts focus only when asked with FOCUS_UP. Its
 * constructors pass at most the given attributes on to AppCompatTextView.
 */
package ru.renritec.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class SearchResultTextView extends AppCompatTextView {
   // Only accepts focus coming from below (FOCUS_UP).
   @Override
   public final boolean requestFocus(int direction, @Nullable Rect previouslyFocusedRect) {
      // Plain requestFocus() uses FOCUS_DOWN, so it is refused too, and so is every direction but
      // 33.
      return direction == 33 ? super.requestFocus(direction, previouslyFocusedRect) : false;
   }

   public SearchResultTextView(@NonNull Context context) {
      this(context, null, 6);
   }

   public SearchResultTextView(@NonNull Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   // Bit 2 of defaultsMask drops the given attributes.
   public SearchResultTextView(@NonNull Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
   }
}
