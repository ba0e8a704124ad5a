/*
 * Abstract task holding a fixed payload plus a mutable flag and kind; subclasses implement run.
 */
package unnamed;

public abstract class Slot {
    public boolean flag;
    public byte kind;
    public final Object payload;

    public Slot(Object payload) {
        this.payload = payload;
    }

    public abstract void run();
}
