// The required screen's arguments and the transaction its result answers; written from its callers (the download checks and the background playback activation view model).
package ru.renritec.uikit.requiredscreen.navigation

import java.io.Serializable
import ru.renritec.common.navigation.ScreenTransactionIdentifier
import ru.renritec.common.navigation.args.RequiredScreenClosableIdentifier

/**
 * What the required screen shows (a title, an optional image and description, and its two
 * buttons); a result for it carries [identifier], a fresh one per request unless one is given.
 */
data class RequiredScreenArgs(
    val title: String,
    val imageUrl: String?,
    val description: String?,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
    override val identifier: RequiredScreenClosableIdentifier = RequiredScreenClosableIdentifier(),
) : ScreenTransactionIdentifier, Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}
