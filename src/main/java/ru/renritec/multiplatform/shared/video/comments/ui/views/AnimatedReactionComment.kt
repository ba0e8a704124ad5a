/*
 * Renders a like or dislike toggle that plays a one-shot Lottie animation when the user selects it
 * and otherwise shows a static selected or unselected icon. AnimatedReactionComment maps the
 * reaction type to its drawable and raw resources and delegates to
 * AnimatedReactionCommentInternal. The internal composable keeps remembered flags: a click sets
 * the animation and vibration flags before calling the caller's onClick. A progress watcher clears
 * the animation at its end, and the next change of isSelected fires the haptic feedback.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.flow.filter
import ru.renritec.multiplatform.shared.video.comments.R
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.debouncedClickableWithoutIndication

@Composable
fun AnimatedReactionComment(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    type: ReactionType,
    onClick: () -> Unit,
    debounced: Boolean = false
) {
    // Remembered per type, so the resource triple is rebuilt only when type changes; the when
    // covers both LIKE and DISLIKE.
    val (selectedIconRes, unselectedIconRes, animationRes) = remember(type) {
        when (type) {
            ReactionType.LIKE -> Triple(
                R.drawable.ic_like_selected,
                R.drawable.ic_like_unselected,
                R.raw.like_animation
            )
            ReactionType.DISLIKE -> Triple(
                R.drawable.ic_dislike_selected,
                R.drawable.ic_dislike_unselected,
                R.raw.dislike_animation
            )
        }
    }

    AnimatedReactionCommentInternal(
        modifier = modifier,
        isSelected = isSelected,
        selectedIconRes = selectedIconRes,
        unselectedIconRes = unselectedIconRes,
        animationRes = animationRes,
        onClick = onClick,
        debounced = debounced
    )
}

@Composable
fun AnimatedReactionCommentInternal(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    selectedIconRes: Int,
    unselectedIconRes: Int,
    animationRes: Int,
    onClick: () -> Unit,
    debounced: Boolean = false
) {
    // Lets the isSelected effect skip its first run, so the initial composition neither vibrates
    // nor cancels anything.
    var isFirstInitialization by remember { mutableStateOf(true) }
    var isAnimating by remember { mutableStateOf(false) }
    var isUserInitiatedAnimation by remember { mutableStateOf(false) }
    var isNeedVibrate by remember { mutableStateOf(false) }
    val feedback = LocalHapticFeedback.current

    // Runs whenever the parent delivers a new isSelected, so the vibration requested by a click
    // fires only once the selection has actually changed.
    LaunchedEffect(isSelected) {
        if (isFirstInitialization) {
            isFirstInitialization = false
            return@LaunchedEffect
        }
        // An animation not marked as user-initiated is stopped when the selection changes from
        // outside.
        if (isAnimating && !isUserInitiatedAnimation) {
            isAnimating = false
        }
        if (isNeedVibrate) {
            feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            isNeedVibrate = false
        }
    }

    val result = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    // With iterations = 1, progress runs from 0 to 1 once and advances only while isAnimating is
    // true.
    val animationProgress = animateLottieCompositionAsState(
        composition = result.value,
        isPlaying = isAnimating,
        iterations = 1
    )

    // Restarting on either key cancels any previous progress collection before starting a new one.
    LaunchedEffect(isAnimating, isUserInitiatedAnimation) {
        // Clears a leftover user flag when the animation was stopped early, for example by a
        // deselecting click.
        if (!isAnimating && isUserInitiatedAnimation) {
            isUserInitiatedAnimation = false
        } else if (isAnimating && isUserInitiatedAnimation) {
            // Stop the user-started animation once it has played to the end
            snapshotFlow { animationProgress.value }
                .filter { it >= 1.0f }
                .collect {
                    isAnimating = false
                    isUserInitiatedAnimation = false
                }
        }
    }

    // The click handler is remembered only per debounced, so these wrappers let it read the latest
    // onClick and isSelected.
    val currentOnClick by rememberUpdatedState(onClick)
    val currentSelected by rememberUpdatedState(isSelected)

    val onClickHandler: () -> Unit = remember(debounced) {
        {
            // Clicking an unselected reaction starts the animation; clicking a selected one drops
            // straight back to the static icon.
            if (!currentSelected) {
                isUserInitiatedAnimation = true
                isAnimating = true
            } else {
                isAnimating = false
                isUserInitiatedAnimation = false
            }
            isNeedVibrate = true
            currentOnClick()
        }
    }

    val clickModifier = remember(debounced) {
        if (debounced) {
            // The debounced variant is given a window of 100L.
            Modifier.debouncedClickableWithoutIndication(100L, onClickHandler)
        } else {
            Modifier.clickableWithoutIndication(onClickHandler)
        }
    }

    val finalModifier = modifier.then(clickModifier)

    // Animation and icon share finalModifier, so the click area stays in place while they swap.
    if (isAnimating) {
        LottieAnimation(
            composition = result.value,
            progress = { animationProgress.value },
            modifier = finalModifier
        )
    } else {
        // After the animation ends, the icon reflects whatever isSelected the parent has supplied.
        val iconRes = remember(isSelected) {
            if (isSelected) selectedIconRes else unselectedIconRes
        }
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = finalModifier,
            tint = MaterialTheme.extendedColors.neutral900to1
        )
    }
}
