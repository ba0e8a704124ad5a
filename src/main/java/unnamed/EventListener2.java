/*
 * Subclasses define dispatch, which receives one EdgeNode per call.
 */
package unnamed;

public abstract class EventListener2 {
   public abstract void dispatch(EdgeNode node);
}
