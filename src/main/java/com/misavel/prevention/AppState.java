package com.misavel.prevention;

/**
 * The app's lifecycle state as the SDK's foreground monitor reports it: the process coming to the
 * foreground or going to the background, and the foreground activity being resumed, paused or
 * destroyed. Actors receive it through SessionContext and act on FOREGROUND / BACKGROUND.
 */
public enum AppState {
    FOREGROUND,
    BACKGROUND,
    ACTIVITY_RESUMED,
    ACTIVITY_PAUSED,
    ACTIVITY_DESTROYED
}
