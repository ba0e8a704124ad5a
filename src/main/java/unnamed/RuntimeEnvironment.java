/*
 * Detects at class load whether code runs on a real Android runtime: libcore.io.Memory must be
 * present and Robolectric absent.
 */
package unnamed;

public abstract class RuntimeEnvironment {

    public static final Class MEMORY_CLASS;
    public static final boolean ROBOLECTRIC_PRESENT;

    static {
        Class robolectricClass = null;
        Class memoryClass = null;
        try {
            // Any lookup failure, including linkage errors, just leaves the class null.
            memoryClass = Class.forName("libcore.io.Memory");
        } catch (Throwable e) {}
        MEMORY_CLASS = memoryClass;
        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable e) {}
        ROBOLECTRIC_PRESENT = robolectricClass != null;
    }

    public static boolean isAndroidRuntime() {
        return MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT;
    }
}
