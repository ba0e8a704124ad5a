/*
 * One shared instance of a ConfigFactory subtype that declares no members of its own.
 */
package unnamed;

public final class EmptyComponent extends ConfigFactory {
    public static final EmptyComponent INSTANCE = new EmptyComponent();
}
