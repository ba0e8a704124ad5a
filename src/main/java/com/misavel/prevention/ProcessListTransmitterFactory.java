/*
 * Builds a ProcessListTransmitter, taking the ActivityManager from the context through
 * SystemServices and passing the other arguments in the same order; callers see the result only as
 * a LoadStateBase.
 */
package com.misavel.prevention;

import android.app.ActivityManager;

import org.jetbrains.annotations.NotNull;

public abstract class ProcessListTransmitterFactory {
    @NotNull
    public static final LoadStateBase createProcessListTransmitter(
        @NotNull AppContext context,
        @NotNull CommonEventState commonEventState,
        @NotNull ControllerBase controllerBase,
        @NotNull ActionHandler actionHandler,
        @NotNull ResultSink resultSink,
        @NotNull DefaultScope defaultScope,
        @NotNull PreferencesController preferencesController
    ) {
        // The manager is looked up once for each transmitter created, and that transmitter keeps
        // it.
        ActivityManager activityManager = SystemServices.INSTANCE.getActivityManager(context);
        return new ProcessListTransmitter(
            activityManager,
            commonEventState,
            controllerBase,
            actionHandler,
            resultSink,
            defaultScope,
            preferencesController
        );
    }
}
