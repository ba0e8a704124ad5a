/*
 * Stateless Lifecycle2 implementation, exposed only as a shared INSTANCE.
 */
package unnamed;

public final class NoopDelegate implements Lifecycle2 {
    public static final NoopDelegate INSTANCE = new NoopDelegate();
}
