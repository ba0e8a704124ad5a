/*
 * A subscribe button that shows its text only while focused. setSubscribed stores the flag, picks
 * the subscribed or subscribe icon, sizes it to 20 dp, and updates the text if the button has
 * focus. applyFocusState sets the text and an 8 dp icon gap on focus, clears both on blur, and
 * then passes the focus state to focusChangeCallback. Icon size, gap, strings and drawables are
 * each computed once, lazily and without locks. A ButtonFocusListener is set on the button in the
 * constructor.
 */
package ru.renritec.app.ui.view;
import kotlin.Lazy;

import kotlin.LazyKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import unnamed.ButtonFocusListener;
import unnamed.DrawableProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.LazyThreadSafetyMode;
import ru.renritec.app.R;
import unnamed.Dimensions;

public final class SubscribeButton extends AppCompatButton {
   public static final int STABILITY = 0;
   @Nullable
   public Function1 focusChangeCallback;
   /**
    * Read by applyFocusState to choose the text. Set it through setSubscribed so the icon matches.
    */
   public boolean subscribed;
   @NonNull
   public final Lazy iconSizeLazy$delegate;
   @NonNull
   public final Lazy compoundPaddingFocusedLazy$delegate;
   @NonNull
   public final Lazy subscribeTextLazy$delegate;
   @NonNull
   public final Lazy subscribedTextLazy$delegate;
   @NonNull
   public final Lazy subscribeDrawableLazy$delegate;
   @NonNull
   public final Lazy subscribedDrawableLazy$delegate;

   public final void setSubscribed(boolean value) {
      this.subscribed = value;
      Drawable drawable;
      if (value) {
         drawable = this.getYouAreSubscribedDrawable();
      } else {
         drawable = this.getSubscribeDrawable();
      }

      // A null drawable leaves the icon and text unchanged; only the flag is updated.
      if (drawable != null) {
         // setCompoundDrawables uses the drawable's own bounds, so they must be set first. For
         // example, 20 dp at density 2 gives a 40 × 40 px square.
         drawable.setBounds(0, 0, this.getIconSizePx(), this.getIconSizePx());
         this.setCompoundDrawables(drawable, null, null, null);
         // An unfocused button keeps its empty text, so text is written only while focused.
         if (this.isFocused()) {
            this.setText(value ? this.getYouAreSubscribedText() : this.getSubscribeText());
         }
      }
   }

   private final int getIconSizePx() {
      return ((Number) this.iconSizeLazy$delegate.getValue()).intValue();
   }

   private final int getCompoundDrawablePaddingFocused() {
      return ((Number) this.compoundPaddingFocusedLazy$delegate.getValue()).intValue();
   }

   private final String getSubscribeText() {
      return (String) this.subscribeTextLazy$delegate.getValue();
   }

   private final String getYouAreSubscribedText() {
      return (String) this.subscribedTextLazy$delegate.getValue();
   }

   private final Drawable getSubscribeDrawable() {
      return (Drawable) this.subscribeDrawableLazy$delegate.getValue();
   }

   private final Drawable getYouAreSubscribedDrawable() {
      return (Drawable) this.subscribedDrawableLazy$delegate.getValue();
   }

   // Bit 2 of defaultsMask drops the given attributes.
   public SubscribeButton(@NonNull final Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      // The dp-to-px result is cast to int, which drops any fraction.
      Function0<Integer> iconSizeSupplier = () -> (int) Dimensions.dpToPx(20.0F);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      this.iconSizeLazy$delegate = LazyKt.lazy(mode, iconSizeSupplier);
      this.compoundPaddingFocusedLazy$delegate = LazyKt.lazy(mode, () -> (int) Dimensions.dpToPx(8.0F));
      // The strings are looked up from the view's context the first time they are needed.
      this.subscribeTextLazy$delegate = LazyKt.lazy(mode, () -> this.getContext().getString(R.string.subscribe));
      this.subscribedTextLazy$delegate = LazyKt.lazy(mode, () -> this.getContext().getString(R.string.you_are_subscribed));
      this.subscribeDrawableLazy$delegate = LazyKt.lazy(mode, new DrawableProvider(context, (byte) 1));
      this.subscribedDrawableLazy$delegate = LazyKt.lazy(mode, new DrawableProvider(context, (byte) 2));
      this.setOnFocusChangeListener(new ButtonFocusListener(this, (byte) 6));
   }

   public SubscribeButton(@NonNull Context context) {
      this(context, null, 6);
   }

   public SubscribeButton(@NonNull Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   public static final void applyFocusState(SubscribeButton button, boolean hasFocus) {
      if (hasFocus) {
         button.setText(button.subscribed ? button.getYouAreSubscribedText() : button.getSubscribeText());
         // The 8 dp gap separates icon and text only while the text is shown.
         button.setCompoundDrawablePadding(button.getCompoundDrawablePaddingFocused());
      } else {
         // Blur leaves only the icon, with no padding beside it.
         button.setText("");
         button.setCompoundDrawablePadding(0);
      }

      // The callback gets the boolean boxed as a Boolean. Nothing is called while the callback is
      // null.
      Function1 callback = button.focusChangeCallback;
      if (callback != null) {
         callback.invoke(hasFocus);
      }
   }
}
