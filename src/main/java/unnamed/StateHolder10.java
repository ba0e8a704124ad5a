/*
 * Contract for an object whose holder state can be read and replaced.
 */
package unnamed;

public interface StateHolder10 {
    void setState(HolderState state);

    HolderState getState();
}
