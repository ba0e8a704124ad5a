/*
 * Links objects to another Chainable and exposes each one's ByteWriter state.
 */
package unnamed;

public interface Chainable {
    void link(Chainable chainable);

    ByteWriter getState();
}
