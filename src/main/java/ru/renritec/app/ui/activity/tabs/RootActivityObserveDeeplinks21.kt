/*
 * Returns true only when the deferred-deeplink flag is exactly false; a null flag gives false.
 */
package ru.renritec.app.ui.activity.tabs

internal object RootActivityObserveDeeplinks21 {

    @Suppress("NAME_SHADOWING")
    operator suspend fun invoke(
        isDeferredDeeplink: Boolean?,
    ) = isDeferredDeeplink == false
}
