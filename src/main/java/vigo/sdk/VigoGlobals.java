package vigo.sdk;

import android.content.Context;

/**
 * Process-wide state of the QoE SDK, read by its screens, configs and helpers.
 */
public final class VigoGlobals {
    /** The application context the SDK was started with. */
    public static volatile Context context;
    /** The metrics collector; the survey screen only checks it on close. */
    public static volatile Object vigo;
    /** The survey language; null keeps the app's own resources. */
    public static volatile LocaleType locale;
    /** The SDK's preference store; without it no survey is shown and no config is kept. */
    public static volatile PrefsSource prefsSource;

    private VigoGlobals() {
    }
}
