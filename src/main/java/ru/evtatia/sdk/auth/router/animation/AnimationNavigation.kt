/*
 * Defines four slide transitions with one shared duration: forward ones move content leftward and
 * pop ones move it rightward, so each direction mirrors the other.
 */
package ru.evtatia.sdk.auth.router.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

/**
 * Duration in milliseconds used by every transition below, so changing it retimes all four.
 */
const val DEFAULT_SLIDE_ANIMATION_DURATION = 250

/**
 * Slides toward the left, matching defaultExitTransition, so the incoming and outgoing content
 * move the same way.
 */
val defaultEnterTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left, tween(
            durationMillis = DEFAULT_SLIDE_ANIMATION_DURATION
        )
    )
}

val defaultExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left, tween(
            durationMillis = DEFAULT_SLIDE_ANIMATION_DURATION
        )
    )
}

/**
 * Pop variants use Right, reversing the forward slide.
 */
val defaultPopEnterTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Right, tween(
            durationMillis = DEFAULT_SLIDE_ANIMATION_DURATION
        )
    )
}

val defaultPopExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right, tween(
            durationMillis = DEFAULT_SLIDE_ANIMATION_DURATION
        )
    )
}
