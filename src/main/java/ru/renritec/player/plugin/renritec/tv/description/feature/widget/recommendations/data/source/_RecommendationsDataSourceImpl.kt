package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [RecommendationsDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createRecommendationsDataSource(requestExecutor: RequestExecutor): RecommendationsDataSource = create(RecommendationsDataSource::class, requestExecutor)
