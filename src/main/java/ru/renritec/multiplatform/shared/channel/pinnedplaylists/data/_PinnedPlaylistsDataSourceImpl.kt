package ru.renritec.multiplatform.shared.channel.pinnedplaylists.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PinnedPlaylistsDataSource] from its request annotations; the requests go through [networkClient].
 */
internal fun createPinnedPlaylistsDataSource(ktorfit: Ktorfit, networkClient: RequestExecutor): PinnedPlaylistsDataSource =
    ktorfit.create(PinnedPlaylistsDataSource::class, networkClient)
