/*
 * Static logging entry points that take a tag and a message; i forwards to d, and the bodies of d,
 * e and s do nothing with their arguments.
 */
package ru.renritec.oauth.utils;

public class Logs {
    private final static Boolean USE_ONLY_TRACE_LOGS = Boolean.FALSE;

    public static void i(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void s(String tag, String msg, StackTraceElement[] stackTraceElements) {
    }
}
