/*
 * Static helpers that log on behalf of a source object through the shared Logging dispatcher,
 * deriving the tag from the source's class when none is given.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.Reflection;

public abstract class LogUtils {
    /**
     * A null tag becomes the simple name of the source's Kotlin class, or Unknown when the class
     * has none, such as an anonymous class; a given tag is kept as is.
     */
    public static final String resolveTag(String tag, Object source) {
        if (tag == null) {
            Class c = source.getClass();
            tag = Reflection.getOrCreateKotlinClass(c).getSimpleName();
            if (tag == null) {
                tag = "Unknown";
            }
        }
        return tag;
    }

    public static final void logWarning(Object source, String msg, Throwable throwable, String tag) {
        source.getClass();
        msg.getClass();
        Logging.getLogger().logError(resolveTag(tag, source), msg, throwable);
    }

    public static final void logError(Object source, String msg, Throwable throwable, String tag) {
        source.getClass();
        msg.getClass();
        Logging.getLogger().logDebug(resolveTag(tag, source), msg, throwable);
    }

    public static final void logDebug(Object source, String msg, Throwable throwable, String tag) {
        source.getClass();
        msg.getClass();
        Logging.getLogger().logWarning(resolveTag(tag, source), msg, throwable);
    }

    public static void logWarning(Object source, String msg, Throwable throwable, String tag,
            int flags, Object unused) {
        // Bit 2 of flags drops the throwable and bit 4 drops the tag. For example, flags 6 logs
        // with no throwable and a tag taken from the source's class.
        logWarning(source, msg, (flags & 2) != 0 ? null : throwable, (flags & 4) != 0 ? null : tag);
    }

    public static void logDebug(Object source, String msg, Throwable throwable, String tag,
            int flags, Object unused) {
        logDebug(source, msg, (flags & 2) != 0 ? null : throwable, (flags & 4) != 0 ? null : tag);
    }

    public static void logError(Object source, String msg, Throwable throwable, String tag,
            int flags, Object unused) {
        logError(source, msg, (flags & 2) != 0 ? null : throwable, (flags & 4) != 0 ? null : tag);
    }
}
