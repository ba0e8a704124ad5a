/*
 * Finishes a Listenable with the value of a Delayed2, but only while the owner still holds this
 * task as its pending value.
 */
package unnamed;

public final class ValueUpdateTask implements Runnable {
    public final Listenable owner;
    public final Delayed2 value;

    public ValueUpdateTask(Listenable owner, Delayed2 value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.owner.value == this) {
            Object raw = Listenable.getFutureValue(value);
            // The compare-and-set lets only one completion win; if owner.value has already
            // changed, run does nothing.
            if (Listenable.ATOMIC_HELPER.casValue(this.owner, this, raw)) {
                Listenable.complete(this.owner, false);
            }
        }
    }
}
