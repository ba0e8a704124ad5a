// Entry-point manager of the main screen, written from its caller MainFragment (Koin-injected with the permission launcher, lifecycle owner, fragment manager and tabs-loaded flag).
package ru.renritec.app.manager.entrypoints

/**
 * Handles the URI the main screen was opened with (push or deeplink) and then picks the entry
 * screen to show.
 */
interface EntryPointsManager {

    /**
     * [intentUri] is null or blank when the app was opened without a push or deeplink.
     * [isRestored] is true when the main fragment is recreated, [isMainFragmentReset] when it was
     * reset.
     */
    suspend fun handleIntentUri(intentUri: String?, isRestored: Boolean, isMainFragmentReset: Boolean)
}
