/*
 * Maps each Lifecycle.Event ordinal to a switch case number from 1 to 7, for example ON_CREATE to
 * 1 and ON_STOP to 2. The table is built once during class initialization.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** Lookup table from mg7 ordinals to switch case numbers. */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$unnamed$mg7;

    static {
        // Sized to the event count at runtime, so any event not assigned below maps to 0.
        int[] is = new int[Lifecycle.Event.values().length];
        // Each assignment catches NoSuchFieldError on its own, so if one constant is missing at
        // runtime the rest of the table is still filled in.
        try {
            is[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$mg7 = is;
    }
}
