/*
 * Turns key presses into scroll animations on a list state. For an event whose action code is 2,
 * it launches a coroutine in scope that scrolls by delta, forward for the primary key and backward
 * for the secondary key. It returns whether the event was consumed.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHandler implements OneArgFunction {
   public final KeyState state;
   public final CoroutineHost scope;
   public final float delta;

   public KeyEventHandler(KeyState state, CoroutineHost scope, float delta) {
      this.state = state;
      this.scope = scope;
      this.delta = delta;
   }

   @Override
   public final Object invoke(Object p1) {
      KeyEvent keyEvent = ((KeyEventHolder) p1).event;
      // Any other action code returns false at once, so the event passes on untouched.
      if (PathAttributes.getAction(keyEvent) == 2) {
         long key = ComposeUtils3.toLongPair(keyEvent.getKeyCode());
         boolean isPrimary = ConstantsHolder.matches(key, ConstantsHolder.KEY_PRIMARY);
         boolean handled = true;
         // At the end of the list the primary key is not consumed, so other handlers still see it.
         if (isPrimary) {
            if (this.state.canScrollForward()) {
               CoroutineLauncher.launch(this.scope, null, null, new LazyListScrollCoroutine(this.state, this.delta, null), 3);
            } else {
               handled = false;
            }
         } else if (ConstantsHolder.matches(key, ConstantsHolder.KEY_SECONDARY) && this.state.canScrollBackward()) {
            CoroutineLauncher.launch(this.scope, null, null, new LazyListScroller(this.state, this.delta, null), 3);
         } else {
            handled = false;
         }
         return handled;
      }
      return Boolean.FALSE;
   }
}
