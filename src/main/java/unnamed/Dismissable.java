/*
 * Declares readiness, dismissal, update and session access for a dismissable component.
 */
package unnamed;

public interface Dismissable {
   boolean isReady();

   void dismiss();

   void update();

   Session getSession();
}
