/*
 * Static helpers: one builds a DelegateLastClassLoader for a dex path over a parent loader,
 * another asks the activity to turn the screen on.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

import ru.renritec.app.MainActivity;

public abstract class PlayerWindowUtils {

    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String dexPath) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void doNothing() {
    }

    public static void turnScreenOn(MainActivity mainActivity) {
        mainActivity.setTurnScreenOn(true);
    }
}
