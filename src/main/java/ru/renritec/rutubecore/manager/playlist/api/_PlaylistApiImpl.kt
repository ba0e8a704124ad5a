package ru.renritec.rutubecore.manager.playlist.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PlaylistApi] from its request annotations; the requests go through [RequestExecutor].
 */
fun Ktorfit.createPlaylistApi(requestExecutor: RequestExecutor): PlaylistApi = create(PlaylistApi::class, requestExecutor)
