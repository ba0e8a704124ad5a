/*
 * Supplies the held GidCaptchaActivity's ViewModelStore, asking the activity anew on every
 * invoke() instead of caching it.
 */
package unnamed;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;

public final class ViewModelStoreSupplier extends d87 implements lf5 {
   public final GidCaptchaActivity activity;

   public ViewModelStoreSupplier(GidCaptchaActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      return this.activity.getViewModelStore();
   }
}
