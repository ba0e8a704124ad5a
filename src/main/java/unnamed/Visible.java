/*
 * Context2 extension that also exposes a visibility ServiceTask.
 */
package unnamed;

public interface Visible extends Context2 {
    ServiceTask getVisibility();
}
