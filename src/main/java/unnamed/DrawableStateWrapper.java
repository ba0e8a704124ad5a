/*
 * Wraps another Drawable.ConstantState so that every drawable it creates comes back inside a u90.
 * Theme and configuration queries pass straight to the delegate. Each newDrawable variant asks the
 * delegate for a drawable with the same arguments, stores it in the u90, and points its callback
 * at the wrapper's f.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
   public final Drawable.ConstantState delegate;

   public DrawableStateWrapper(Drawable.ConstantState delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean canApplyTheme() {
      return this.delegate.canApplyTheme();
   }

   @Override
   public final int getChangingConfigurations() {
      return this.delegate.getChangingConfigurations();
   }

   @Override
   public final Drawable newDrawable() {
      u90 wrapper = new u90((Drawable)null);
      Drawable drawable = this.delegate.newDrawable();
      wrapper.a = drawable;
      // Drawable sends its invalidation and scheduling requests to its callback, so this routes
      // the inner drawable's requests to wrapper.f.
      drawable.setCallback(wrapper.f);
      return wrapper;
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      u90 wrapper = new u90((Drawable)null);
      Drawable drawable = this.delegate.newDrawable(resources);
      wrapper.a = drawable;
      drawable.setCallback(wrapper.f);
      return wrapper;
   }

   @Override
   public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
      u90 wrapper = new u90((Drawable)null);
      Drawable drawable = this.delegate.newDrawable(resources, theme);
      wrapper.a = drawable;
      drawable.setCallback(wrapper.f);
      return wrapper;
   }
}
