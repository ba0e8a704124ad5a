/*
 * Registers the TV QR screen in a Compose navigation graph under QrDestination.route with no
 * arguments, sliding horizontally over 250 ms: forward navigation enters and exits to the left,
 * back navigation to the right.
 */
@file:JvmName("QrDestinationKt")

package ru.renritec.dranevik.screen.qr.tv.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter
import ru.renritec.dranevik.screen.qr.tv.QrScreenRoute

/**
 * The screen receives the router and start destination unchanged, while sourceTitle is handed over
 * as sourceId and sourceAnalyticsName as sourceName; both may be null.
 */
internal fun NavGraphBuilder.qrGraph(
    router: QrDestinationRouter,
    sourceTitle: String?,
    sourceAnalyticsName: String?,
    startDestination: StartDestination,
) = composable(
    route = QrDestination.route,
    arguments = emptyList(),
    enterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(250))
    },
    exitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(250))
    },
    popEnterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(250))
    },
    popExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(250))
    },
    content = {
        QrScreenRoute(
            router = router,
            sourceId = sourceTitle,
            sourceName = sourceAnalyticsName,
            startDestination = startDestination,
        )
    },
)
