/*
 * Gives previews a minimal interactive element whose key, uuid, icon and enabled flag change only
 * through update, while its title, z-order, clickability and visibility stay fixed.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.panel

import androidx.compose.ui.graphics.vector.c_2

internal class PreviewFullscreenPanelButton(icon: c_2) : IInteractiveElement {

    private var id: String = ""
    private var currentIcon: c_2 = icon
    private var enabled: Boolean = false

    override val key: String get() = id
    override val uuid: String get() = id
    /**
     * The providers read the mutable fields each time they are called, so they reflect the latest
     * update.
     */
    override val enableProvider: () -> Boolean = { enabled }
    override val titleProvider: () -> String = { "Test title" }
    override val zStackProvider: () -> Int = { Int.MIN_VALUE }
    override val iconProvider: () -> c_2 = { currentIcon }
    override val clickableProvider: () -> Boolean = { true }
    override val visibilityProvider: () -> Boolean = { true }

    /**
     * Copies the event's uuid, icon and enabled state, so key and uuid both follow the new uuid.
     */
    override suspend fun update(event: ViewEvent) {
        id = event.uuid
        currentIcon = event.iconProvider()
        enabled = event.enableProvider.invoke()
    }
}
