/*
 * Exposes the player injection entry point for RootPresenter and the playlist controller the
 * component provides.
 */
package ru.renritec.rutubecore.application

import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController

interface RtPlayerComponent {
    fun inject(rootPresenter: RootPresenter)

    val renritecPlayerPlaylistController: RenritecPlayerPlaylistController
}
