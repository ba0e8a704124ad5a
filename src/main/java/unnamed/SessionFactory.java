/*
 * Creates a Session from the given InputPair; how is left to implementations.
 */
package unnamed;

public interface SessionFactory {
    Session createSession(InputPair keyGen);
}
