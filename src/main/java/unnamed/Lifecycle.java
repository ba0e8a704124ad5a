/*
 * Three-call contract for objects that can be started, paused and released.
 */
package unnamed;

public interface Lifecycle {
    void start();
    void pause();
    void release();
}
