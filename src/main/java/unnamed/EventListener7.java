/*
 * Declares a SessionController3 subtype that receives SessionEvent objects through dispatchEvent.
 */
package unnamed;

public interface EventListener7 extends SessionController3 {
    void dispatchEvent(SessionEvent event);
}
