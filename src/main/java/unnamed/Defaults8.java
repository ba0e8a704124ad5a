package unnamed;

/**
 * Constant holder; INITIAL_INDEX is always 0.
 */
public abstract class Defaults8 {

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        // Forces SchemaRegistry to be initialized together with this class.
        SchemaRegistry settings = SchemaRegistry.instance;
    }
}
