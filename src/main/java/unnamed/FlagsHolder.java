/*
 * Holds DEFAULT_FLAGS, fixed at 0 when the class loads.
 */
package unnamed;

public abstract class FlagsHolder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Forces SchemaRegistry to initialize.
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
    }
}
