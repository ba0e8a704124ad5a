/*
 * Process-wide logger singleton whose four level methods format their message in the English
 * locale only while enabled is true. getInstance creates the instance lazily with double-checked
 * locking on the volatile field. On first creation it also makes sure TaggedValue.instance exists.
 */
package unnamed;

import java.util.Locale;

public final class DebugLogger {
    public static volatile DebugLogger instance;
    public boolean enabled;

    public static DebugLogger getInstance() {
        if (instance == null) {
            synchronized (DebugLogger.class) {
                if (instance == null) {
                    DebugLogger debugLogger = new DebugLogger();
                    debugLogger.enabled = false;
                    // Locking on TaggedValue.class serializes this creation with any other code
                    // that locks that class.
                    synchronized (TaggedValue.class) {
                        if (TaggedValue.instance == null) {
                            TaggedValue.instance = new TaggedValue((byte) 0);
                        }
                    }
                    // Published only after enabled is set, so readers of the volatile field see a
                    // fully built logger.
                    instance = debugLogger;
                }
            }
        }
        return instance;
    }

    public final void logVerbose(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logDebug(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logWarn(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logError(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }
}
