/*
 * Base for a container transition, where subclasses must supply start and end. The prepare and
 * cancel defaults do nothing except reject a null container, and the two public flags can be read
 * or set by any caller.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class TransitionEffect {
   public boolean isCanceled;
   public boolean isStarted;

   /**
    * Default only throws NullPointerException for a null container and ignores the event.
    */
   public void prepareTransition(ny0 event, ViewGroup container) {
      container.getClass();
   }

   public void cancelTransition(ViewGroup container) {
      container.getClass();
   }

   public abstract void startTransition(ViewGroup container);

   public abstract void endTransition(ViewGroup container);
}
