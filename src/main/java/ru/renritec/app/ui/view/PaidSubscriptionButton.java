/*
 * A button that installs a ButtonFocusListener on itself when constructed, and holds a nullable
 * Function1 focus callback and a label that starts as an empty string.
 */
package ru.renritec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import unnamed.ButtonFocusListener;
import kotlin.jvm.functions.Function1;

public final class PaidSubscriptionButton extends AppCompatButton {
   public static final int STABILITY = 0;
   @Nullable
   public Function1 focusCallback;
   @NonNull
   public String label = "";

   public PaidSubscriptionButton(@NonNull Context context) {
      this(context, null, 6);
   }

   public PaidSubscriptionButton(@NonNull Context context, AttributeSet attrs) {
      // Mask 4 leaves bit 2 clear, so attrs reach AppCompatButton. The one-argument constructor
      // passes 6, which has bit 2 set, so it sends null, as its attrs already are.
      this(context, attrs, 4);
   }

   // Bit 2 of defaultsMask drops the given attributes.
   public PaidSubscriptionButton(@NonNull Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      this.setOnFocusChangeListener(new ButtonFocusListener(this, (byte) 5));
   }
}
