/*
 * Drives a scale value out to a target and back, and wraps that in two effect helpers.
 * runScaleAnimation suspends through two sequential animate calls, writing each frame into the
 * shared state. Both helpers skip their first call, only clearing isFirstInitialization, so the
 * initial run does not animate. The one-time variant also requires isNeedAnimate.
 */
package ru.renritec.uikit.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

// Animates from the initial scale to the target one and back.
suspend fun runScaleAnimation(
    targetScaleValue: Float,
    initialScaleValue: Float,
    scaleState: MutableState<Float>,
    animationSpec: AnimationSpec<Float>
) {
    animate(
        initialValue = initialScaleValue,
        targetValue = targetScaleValue,
        animationSpec = animationSpec,
        block = { value, _ ->
            scaleState.value = value
        }
    )
    // Starts only after the first animate returns, so the value ends back at initialScaleValue.
    animate(
        initialValue = targetScaleValue,
        targetValue = initialScaleValue,
        animationSpec = animationSpec,
        block = { value, _ ->
            scaleState.value = value
        }
    )
}

@Suppress("LongParameterList")
internal suspend fun scaleAnimationOnStateChangesEffect(
    targetScaleValue: Float,
    initialScaleValue: Float,
    scaleState: MutableFloatState,
    animationSpec: AnimationSpec<Float>,
    isFirstInitialization: MutableState<Boolean>
) {
    if (isFirstInitialization.value) {
        isFirstInitialization.value = false
    } else {
        // MutableFloatState is a MutableState<Float>, so it fits the shared state parameter.
        runScaleAnimation(
            targetScaleValue = targetScaleValue,
            initialScaleValue = initialScaleValue,
            scaleState = scaleState,
            animationSpec = animationSpec
        )
    }
}

@Suppress("LongParameterList")
internal suspend fun scaleAnimationOneTimeEffect(
    isNeedAnimate: Boolean,
    targetScaleValue: Float,
    initialScaleValue: Float,
    scaleState: MutableFloatState,
    animationSpec: AnimationSpec<Float>,
    isFirstInitialization: MutableState<Boolean>
) {
    if (isFirstInitialization.value) {
        isFirstInitialization.value = false
    } else {
        // With isNeedAnimate false the call does nothing, though the first-call flag is already
        // cleared.
        if (isNeedAnimate) {
            runScaleAnimation(
                targetScaleValue = targetScaleValue,
                initialScaleValue = initialScaleValue,
                scaleState = scaleState,
                animationSpec = animationSpec
            )
        }
    }
}
