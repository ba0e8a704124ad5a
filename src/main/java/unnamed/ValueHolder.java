/*
 * Holds one IdentityKey in a volatile field, so a write on one thread is visible to later reads on
 * others.
 */
package unnamed;

public final class ValueHolder {
    public volatile IdentityKey value;
}
