package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * R8's atomic boolean of the fraud SDK: 0 is false, 1 is true; callers flip it once with
 * {@code a.compareAndSet(0, 1)}.
 */
public final class lk0 {
    public final AtomicInteger a;

    public lk0(boolean initial) {
        this.a = new AtomicInteger(initial ? 1 : 0);
    }

    /** The current value. */
    public final boolean a() {
        return this.a.get() != 0;
    }

    /** Sets the value. */
    public final void b(boolean value) {
        this.a.set(value ? 1 : 0);
    }
}
