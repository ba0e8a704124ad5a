/*
 * Receives cast events and ignores every one of them, since handle has an empty body.
 */
package unnamed;

public final class NoOpListener implements CastEventListener {
   @Override
   public final void handle(CastEvent event) {
   }
}
