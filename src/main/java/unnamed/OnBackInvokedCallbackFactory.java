/*
 * Creates a new platform back callback adapter for each target, bound to this registrar.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class OnBackInvokedCallbackFactory extends BackCallbackRegistrar {
   @Override
   public final OnBackInvokedCallback createCallback(BackCallbackTarget onBackInvoked) {
      return new BackInvokedCallbackAdapter(this, onBackInvoked);
   }
}
