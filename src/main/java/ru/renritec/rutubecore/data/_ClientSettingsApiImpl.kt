package ru.renritec.rutubecore.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [ClientSettingsApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createClientSettingsApi(requestExecutor: RequestExecutor): ClientSettingsApi = create(ClientSettingsApi::class, requestExecutor)
