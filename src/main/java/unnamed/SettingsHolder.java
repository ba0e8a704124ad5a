/*
 * Builds one Koin Module at class load by applying a tag-3 ActionDispatcher to it, and shares that
 * module as INSTANCE.
 */
package unnamed;
import org.koin.core.module.Module;

public abstract class SettingsHolder {
    public static final Module INSTANCE;

    static {
        ActionDispatcher dispatcher = new ActionDispatcher((byte) 3);
        Module config = new Module();
        dispatcher.invoke(config);
        INSTANCE = config;
    }
}
