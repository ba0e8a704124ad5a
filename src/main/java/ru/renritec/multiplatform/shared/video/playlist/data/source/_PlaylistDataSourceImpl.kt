package ru.renritec.multiplatform.shared.video.playlist.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PlaylistDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
fun Ktorfit.createPlaylistDataSource(requestExecutor: RequestExecutor): PlaylistDataSource = create(PlaylistDataSource::class, requestExecutor)
