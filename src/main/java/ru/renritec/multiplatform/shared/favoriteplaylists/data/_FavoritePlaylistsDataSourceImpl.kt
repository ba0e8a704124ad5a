package ru.renritec.multiplatform.shared.favoriteplaylists.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [FavoritePlaylistsDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createFavoritePlaylistsDataSource(requestExecutor: RequestExecutor): FavoritePlaylistsDataSource = create(FavoritePlaylistsDataSource::class, requestExecutor)
