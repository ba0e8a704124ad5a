/*
 * Reads android.os.Build.VERSION.SDK_INT by reflection once, at class load, so this class also
 * loads where that Android class is absent. sdkVersion holds the value only if it is a positive
 * Integer; otherwise, including when reflection throws, it is null.
 */
package unnamed;

public abstract class SdkVersion{
    public static final Integer sdkVersion;

    static {
        Integer sdkVersionIfAPILevelPositive;
        Integer num = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            sdkVersionIfAPILevelPositive = obj instanceof Integer ? (Integer) obj : null;
        } catch (Throwable ignored) {
            sdkVersionIfAPILevelPositive = null;
        }
        if (sdkVersionIfAPILevelPositive != null && sdkVersionIfAPILevelPositive.intValue() > 0) {
            num = sdkVersionIfAPILevelPositive;
        }
        sdkVersion = num;
    }
}
