/*
 * Holds a ComponentName for SystemJobService built from the application context, not the given
 * context; loading the class calls Logger2.tagWithPrefix with the class name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public final ComponentName serviceComponent;

    static {
        Logger2.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, BundleCodec extras) {
        Context applicationContext = context.getApplicationContext();
        this.serviceComponent = new ComponentName(applicationContext, SystemJobService.class);
    }
}
