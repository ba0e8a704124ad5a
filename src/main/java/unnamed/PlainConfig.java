/*
 * Concrete Config subclass that adds no members or behaviour.
 */
package unnamed;

public final class PlainConfig extends Config {
}
