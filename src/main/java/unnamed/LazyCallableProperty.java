/*
 * Binds a property to a callable handle that is created lazily. set and getBinding both force the
 * same Lazy, so they always work on one shared handle.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class LazyCallableProperty extends CallableProperty implements MutableBinding {
   public final Lazy lazyCall;

   public LazyCallableProperty(PropertyOwner propertyOwner, String propertyName, Object initialValue, PropertyDelegate owner) {
      super(propertyOwner, propertyName, initialValue, owner);
      // Both propertyName and owner must be non-null. Otherwise NullPointerException is thrown
      // after the superclass constructor has already run.
      if (propertyName != null) {
         if (owner != null) {
            DispatchFunction2 init = new DispatchFunction2(this, (byte) 28);
            // In PUBLICATION mode, racing threads may each run the initializer, but only the first
            // value published is kept.
            this.lazyCall = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, init);
         } else {
            throw new NullPointerException();
         }
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public final void set(Object value, Object nobind) {
      ((CallableHandle)this.lazyCall.getValue()).call(value, nobind);
   }

   @Override
   public final Callable2 getBinding() {
      return (CallableHandle)this.lazyCall.getValue();
   }
}
