package ru.renritec.multiplatform.shared.managers.favourites.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [FavouritesDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
fun createFavouritesDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): FavouritesDataSource = ktorfit.create(FavouritesDataSource::class, requestExecutor)
