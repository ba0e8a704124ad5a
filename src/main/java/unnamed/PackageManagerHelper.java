/*
 * Switches an Android component between enabled and disabled through PackageManager. It skips the
 * write when the component is already in the requested state, logs through Logger3 and swallows
 * any exception.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class PackageManagerHelper {
    static {
        Logger3.tagFor("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enabled) {
        try {
            ComponentName componentName = new ComponentName(context, componentClass.getName());
            int componentEnabledState = context.getPackageManager().getComponentEnabledSetting(componentName);

            // Only COMPONENT_ENABLED_STATE_ENABLED (1) counts as enabled.
            if (enabled == (componentEnabledState != 0 && componentEnabledState == 1)) {
                Logger3.get().getClass();
                return;
            }

            ComponentName componentName2 = new ComponentName(context, componentClass.getName());
            // Writes 1 (COMPONENT_ENABLED_STATE_ENABLED) or 2 (COMPONENT_ENABLED_STATE_DISABLED).
            int newState = enabled ? 1 : 2;
            // int DONT_KILL_APP = 0x00000001
            context.getPackageManager().setComponentEnabledSetting(componentName2, newState, 1);
            Logger3.get().getClass();

        } catch (Exception e) {
            Logger3.get().getClass();
        }
    }
}
