/*
 * Static entry points that each return a new builder instance on every call; nothing is cached
 * between calls.
 */
package unnamed;

public abstract class BuilderFactory {
    public static PrimaryBuilder newPrimaryBuilder() {
        return new PrimaryBuilder();
    }

    public static SecondaryBuilder newSecondaryBuilder() {
        return new SecondaryBuilder();
    }
}
