/*
 * Popup menu holder that forwards item events to an optional listener and builds hover-aware list
 * views. On older platforms it also looks up PopupWindow's hidden setTouchModal method once, when
 * the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class sd8 extends MenuItemHolder implements gd8 {
   public static final Method setTouchModalMethod;
   public TaggedHolder menuListener;

   static {
      Method method = null;
      try {
         // The lookup runs only up to SDK 28; on later versions the field stays null.
         if (Build.VERSION.SDK_INT <= 28) {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
         }
      } catch (NoSuchMethodException e) {
         // Hidden method missing on this platform; the field stays null.
      }

      setTouchModalMethod = method;
   }

   public sd8(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   @Override
   public final void d(StateChange menu, MenuItem item) {
      // Events arriving while no listener is set are dropped.
      TaggedHolder listener = this.menuListener;
      if (listener != null) {
         listener.d(menu, item);
      }

   }

   @Override
   public final void l(StateChange menu, hd8 menuItem) {
      TaggedHolder listener = this.menuListener;
      if (listener != null) {
         listener.l(menu, menuItem);
      }

   }

   @Override
   public final f84 q(Context context, boolean takeFocus) {
      // The list view reports hover back to this holder, which then routes it through the same
      // listener.
      rd8 listView = new rd8(context, takeFocus);
      listView.setHoverListener(this);
      return listView;
   }
}
