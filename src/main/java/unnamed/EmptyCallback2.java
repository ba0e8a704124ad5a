/*
 * Implements nsd with an empty e(), for places that need an nsd but no action.
 */
package unnamed;

public final class EmptyCallback2 implements nsd {
   @Override
   public final void e() {
   }
}
