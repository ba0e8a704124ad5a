/*
 * Reduces the configured device type to either "android-tv" or "mobile". It also sets up
 * lazyContext once, as a SynchronizedLazy built from LocatorInitializer.
 */
package unnamed;

import java.util.Locale;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.datalayer.GidConfigProvider;

public abstract class DeviceClass2 {
    public static final SynchronizedLazy lazyContext;

    static {
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        LocatorInitializer initializer = LocatorInitializer.INSTANCE;
        lazyContext = new SynchronizedLazy(initializer);
    }

    public static String getDeviceType2() {
        // Upper-casing with Locale.ROOT makes the match case-insensitive without locale-specific
        // rules. "android-tv" and "Android-TV" both give "android-tv", and any other value gives
        // "mobile".
        String contextValue = GidConfigProvider.INSTANCE.getConfig().getDeviceType().toUpperCase(Locale.ROOT);

        switch (contextValue) {
            case "ANDROID-TV":
                return "android-tv";

            default:
                return "mobile";
        }
    }
}
