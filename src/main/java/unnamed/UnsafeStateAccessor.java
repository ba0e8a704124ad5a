/*
 * Updates fields of Listenable and Cell objects through sun.misc.Unsafe. The static initializer
 * resolves the Unsafe instance and five field offsets. The instance methods then use
 * compare-and-swap on a Listenable's value, state and cell fields, and plain stores for a Cell's
 * thread and next fields. readState and readCell atomically swap a sentinel into the field and
 * return the value that was there.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeStateAccessor extends Objects2 {

    public static final Unsafe unsafe;

    public static final long cellFieldOffset;

    public static final long stateFieldOffset;

    public static final long valueFieldOffset;

    public static final long threadFieldOffset;

    public static final long nextFieldOffset;

    /**
     * Returns the previous state and leaves INITIAL in its place. If the field already holds
     * INITIAL, it returns it without writing. A failed swap rereads and retries, so the caller
     * always gets exactly the value it replaced.
     */
    @Override
    public final State readState(Listenable listenable) {
        State initial = State.INITIAL;
        while (true) {
            // The static block binds stateFieldOffset to field b, so this plain read and the swap
            // touch the same field.
            final State state = listenable.b;
            if (initial != state) {
                if (!casState(listenable, state, initial)) {
                    continue;
                }
            }
            return state;
        }
    }

    /**
     * Same pattern as readState, with NULL_CELL as the sentinel on field c.
     */
    @Override
    public final Cell readCell(Listenable listenable) {
        Cell empty = Cell.NULL_CELL;
        while (true) {
            final Cell cell = listenable.c;
            if (empty != cell) {
                if (!casCell(listenable, cell, empty)) {
                    continue;
                }
            }
            return cell;
        }
    }

    /**
     * compareAndSwapObject compares by reference. A failure while the field still holds expected
     * is retried; false is returned only once the field is seen holding another value.
     */
    @Override
    public final boolean casState(Listenable listenable, State expected, State newValue) {
        while (true) {
            boolean casState = unsafe.compareAndSwapObject(listenable, stateFieldOffset, expected, newValue);
            if (casState) {
                return true;
            }
            if (unsafe.getObject(listenable, stateFieldOffset) != expected) {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(Listenable listenable, Object expected, Object newValue) {
        while (true) {
            boolean casValue = unsafe.compareAndSwapObject(listenable, valueFieldOffset, expected, newValue);
            if (casValue) {
                return true;
            }
            if (unsafe.getObject(listenable, valueFieldOffset) != expected) {
                return false;
            }
        }
    }

    @Override
    public final boolean casCell(Listenable listenable, Cell expected, Cell newValue) {
        while (true) {
            boolean casCell = unsafe.compareAndSwapObject(listenable, cellFieldOffset, expected, newValue);
            if (casCell) {
                return true;
            }
            if (unsafe.getObject(listenable, cellFieldOffset) != expected) {
                return false;
            }
        }
    }

    /**
     * putObject is a plain store, not a volatile or atomic write.
     */
    @Override
    public final void setNext(Cell cell, Cell next) {
        unsafe.putObject(cell, nextFieldOffset, next);
    }

    @Override
    public final void setThread(Cell cell, Thread thread) {
        unsafe.putObject(cell, threadFieldOffset, thread);
    }

    static {
        // Results are collected in locals so that each final field is assigned exactly once.
        Unsafe resolvedUnsafe = null;
        // Offsets start at 0 and the Unsafe at null, and any step that fails leaves them so.
        long resolvedCellOffset = 0L;
        long resolvedStateOffset = 0L;
        long resolvedValueOffset = 0L;
        long resolvedThreadOffset = 0L;
        long resolvedNextOffset = 0L;
        initialize:
        {
            Unsafe candidate;
            try {
                // Unsafe.getUnsafe throws SecurityException when the caller was not loaded by the
                // boot class loader.
                candidate = Unsafe.getUnsafe();
            } catch (SecurityException e) {
                // Direct access denied: look the instance up through a privileged action.
                try {
                    Object privileged = AccessController.doPrivileged(new PrivilegedUnsafeAction((byte) 0));
                    candidate = (Unsafe) privileged;
                } catch (PrivilegedActionException e1) {
                    Throwable cause = e1.getCause();
                    // Should the call above return, the labeled break leaves the block without
                    // resolving offsets.
                    RuntimeFailures.throwRuntimeWithCause("Could not initialize intrinsics", cause);
                    break initialize;
                }
            }
            try {
                // Field mapping: on Listenable, c is the cell, b the state and a the value; on
                // Cell, a is the thread and b is next. Renaming any of these fields makes the
                // lookup throw NoSuchFieldException.
                resolvedCellOffset = candidate.objectFieldOffset(Listenable.class.getDeclaredField("c"));
                resolvedStateOffset = candidate.objectFieldOffset(Listenable.class.getDeclaredField("b"));
                resolvedValueOffset = candidate.objectFieldOffset(Listenable.class.getDeclaredField("a"));
                resolvedThreadOffset = candidate.objectFieldOffset(Cell.class.getDeclaredField("a"));
                resolvedNextOffset = candidate.objectFieldOffset(Cell.class.getDeclaredField("b"));
                // unsafe is recorded only after all five offsets resolve, so a non-null unsafe
                // means every offset was found.
                resolvedUnsafe = candidate;
            } catch (NoSuchFieldException e2) {
                // A missing field is only logged. Offsets resolved before it keep their values,
                // and unsafe stays null.
                ErrorLogger.log(e2);
            }
        }
        cellFieldOffset = resolvedCellOffset;
        stateFieldOffset = resolvedStateOffset;
        valueFieldOffset = resolvedValueOffset;
        threadFieldOffset = resolvedThreadOffset;
        nextFieldOffset = resolvedNextOffset;
        unsafe = resolvedUnsafe;
    }
}
