/*
 * Reports any uncaught throwable to Sentry2.instance, wrapped in an AsyncLayoutInflaterException
 * whose message names the thread it came from.
 */
package ru.renritec.core.infltater;

import java.util.Objects;

import unnamed.Sentry2;

public final class InflaterUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        // If th is null, requireNonNull throws a NullPointerException here, so nothing is
        // reported.
        AsyncLayoutInflaterException error = new AsyncLayoutInflaterException(
                "Uncaught exception in thread " + thread.getName(), Objects.requireNonNull(th));
        Sentry2.instance.captureException(error);
    }
}
