/*
 * Builds, at class initialization, a table that maps each GidTimeHandler.TimeDescription ordinal
 * to a case number: MINUTES_AND_SECONDS is 1, MINUTES is 2 and SECONDS is 3. Switches over that
 * enum index it by ordinal(). A constant missing at run time is skipped and its slot stays 0.
 */
package ru.ralveto.sdk.exceptions;

// Lookup table for switches over GidTimeHandler.TimeDescription
public abstract class TimeDescriptionOrdinals {
    public static final int[] $SwitchMap$ru$gid$sdk$exceptions$GidTimeHandler$TimeDescription;

    static {
        int[] ordinals = new int[GidTimeHandler.TimeDescription.values().length];
        try {
            ordinals[GidTimeHandler.TimeDescription.MINUTES_AND_SECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GidTimeHandler.TimeDescription.MINUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GidTimeHandler.TimeDescription.SECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$gid$sdk$exceptions$GidTimeHandler$TimeDescription = ordinals;
    }
}
