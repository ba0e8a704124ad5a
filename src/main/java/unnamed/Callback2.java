/*
 * Callback whose subclasses must implement onComplete; onStart does nothing unless overridden.
 */
package unnamed;

public abstract class Callback2 {
    public abstract void onComplete();

    public void onStart() {
    }
}
