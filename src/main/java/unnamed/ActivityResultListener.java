/*
 * Handles an activity result for the main activity: it casts the value to ActivityResult, reads
 * the activity's authViewModel value and passes it to TypeChecks.unexpected. The variant byte
 * chosen at construction selects a branch, but both branches run the same steps and neither
 * returns normally.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import ru.renritec.app.MainActivity;
import ru.renritec.rutubecore.ui.auth.BaseAuthActivity;

public final class ActivityResultListener implements ActivityResultHandler {
   public final byte variant;
   public final MainActivity activity;

   public ActivityResultListener(MainActivity activity, byte variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final void onResult(Object value) {
      byte variant = this.variant;
      BaseAuthActivity activity = this.activity;
      ActivityResult result = (ActivityResult)value;
      switch(variant) {
      case 0: {
         int stability = BaseAuthActivity.STABILITY;
         result.getClass();
         TypeChecks.unexpected(activity.authViewModel.getValue());
         throw null;
      }
      default: {
         int stability = BaseAuthActivity.STABILITY;
         result.getClass();
         TypeChecks.unexpected(activity.authViewModel.getValue());
         throw null;
      }
      }
   }
}
