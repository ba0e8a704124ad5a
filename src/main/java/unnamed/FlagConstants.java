package unnamed;

public abstract class FlagConstants {

    public static final int FLAG_NONE = 0;

    static {
        // The instance is discarded; only its construction at class load matters.
        new ConfigHolder4(ConfigKeys.DEFAULT, false);
    }
}
