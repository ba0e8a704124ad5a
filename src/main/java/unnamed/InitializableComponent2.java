/*
 * Base for components that count themselves on a shared SessionController6. The first constructor
 * raises startedCount. initialize raises readyCount, unless a subclass requires lazy init.
 */
package unnamed;

public abstract class InitializableComponent2 extends Logger2 {
   public boolean initialized;

   public boolean isLazyInitRequired() {
      return false;
   }

   public final void checkInitialized() {
      if (this.initialized) {
         return;
      }
      StateChecks.fail("Not initialized");
   }

   public InitializableComponent2(SessionController6 controller) {
      super(controller);
      ((SessionController6)this.controller).startedCount++;
   }

   /**
    * When lazy init is required, the call neither counts nor sets initialized, so checkInitialized
    * still fails. A second call after initialization reports "Can't initialize twice".
    */
   public final void initialize() {
      if (!this.initialized) {
         if (!this.isLazyInitRequired()) {
            ((SessionController6)this.controller).readyCount.incrementAndGet();
            this.initialized = true;
         }
         return;
      }
      StateChecks.fail("Can't initialize twice");
   }

   // Does not count this component as started
   public InitializableComponent2(SessionController6 controller, int variant) {
      super(controller);
   }
}
