package ru.ralveto.sdk.businesslayer

/**
 * Opens a GID login screen (external browser, Chrome custom tab or the SDK's web view).
 * [gidFlags] are added to the launch intent's flags (none by default, as CustomTabsIntentFactory);
 * [callback] reports whether the screen could be started.
 */
interface GidLauncher {
    fun launch(gidFlags: Int = 0, callback: (Boolean) -> Unit)
}
