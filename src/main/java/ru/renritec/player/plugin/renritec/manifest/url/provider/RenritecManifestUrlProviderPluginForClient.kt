/*
 * Keeps the latest manifest URL sent to the client side of the media session in a state flow,
 * replacing it whenever a COMMAND_NEW_MANIFEST_URL command arrives.
 */
package ru.renritec.player.plugin.renritec.manifest.url.provider

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

class RenritecManifestUrlProviderPluginForClient : MediaSessionPlayerClientPlugin() {
    /**
     * Stays null until the first command arrives. Because StateFlow skips a value equal to the
     * current one, resending the same URL does not notify collectors again.
     */
    private val currentManifestUrlFlow = MutableStateFlow<String?>(null)
    /**
     * Возвращает URL текущего манифеста
     */
    val currentManifestUrlAsStateFlow: StateFlow<String?>
        get() = currentManifestUrlFlow.asStateFlow()

    override val supportedCommands: List<String> = listOf("COMMAND_NEW_MANIFEST_URL")

    override fun processCommand(action: String, args: Bundle) {
        if (action == "COMMAND_NEW_MANIFEST_URL") {
            // Bundle.getString yields null when the MANIFEST_URL key is absent, which resets the
            // flow to null.
            currentManifestUrlFlow.value = args.getString(
                "MANIFEST_URL"
            )
        }
    }
}
