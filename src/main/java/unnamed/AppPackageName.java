/*
 * Reads the application's package name once at construction and keeps it in an immutable field.
 */
package unnamed;

import android.app.Application;

public final class AppPackageName implements Provider3 {
    public final String packageName;

    public AppPackageName(Application context) {
        String packageName = context.getPackageName();
        this.packageName = packageName;
    }
}
