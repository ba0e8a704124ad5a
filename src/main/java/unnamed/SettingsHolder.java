package unnamed;

public abstract class SettingsHolder {
    public static final ConfigMap INSTANCE;

    static {
        // INSTANCE is filled by the dispatcher during class initialisation, before any reader can
        // see it.
        ActionDispatcher dispatcher = new ActionDispatcher((byte) 3);
        ConfigMap config = new ConfigMap();
        dispatcher.invoke(config);
        INSTANCE = config;
    }
}
