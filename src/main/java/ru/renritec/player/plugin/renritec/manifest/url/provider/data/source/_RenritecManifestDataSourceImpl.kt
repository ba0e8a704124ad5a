package ru.renritec.player.plugin.renritec.manifest.url.provider.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [RenritecManifestDataSource] from its request annotations; the requests go through [requestExecutor].
 */
internal fun createRenritecManifestDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): RenritecManifestDataSource =
    ktorfit.create(RenritecManifestDataSource::class, requestExecutor)
