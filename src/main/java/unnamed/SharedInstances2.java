/*
 * Creates one shared default instance of each of seven types when the class loads. Six are built
 * with kind byte 8 and DefaultFactory with no arguments. Being static finals, they are created
 * once per class loader and then reused.
 */
package unnamed;
import androidx.datastore.preferences.core.PreferencesSerializer;

public final class SharedInstances2 {

    public static final OverlayStrategy overlayDefault;
    public static final KindCallback callbackDefault;
    public static final PreferencesSerializer serializerDefault;
    public static final Logger3 loggerDefault;
    public static final AndroidHelper helperDefault;
    public static final DefaultFactory unitDefault;
    public static final RemoteConfigSource configDefault;

    static {
        overlayDefault = new OverlayStrategy((byte) 8);

        callbackDefault = new KindCallback((byte) 8);

        serializerDefault = new PreferencesSerializer((byte) 8);

        loggerDefault = new Logger3((byte) 8);

        helperDefault = new AndroidHelper((byte) 8);

        unitDefault = new DefaultFactory();

        configDefault = new RemoteConfigSource((byte) 8);
    }
}
