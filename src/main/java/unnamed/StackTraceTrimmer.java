/*
 * Single-method contract mapping a stack trace array to a trimmed array.
 */
package unnamed;

public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
