/*
 * Draws the caller's content full screen, with a toggle floating button and a pop-up menu layered
 * above it. A single Boolean, isOpen, drives one updateTransition. From it, transitionAnimation
 * derives four floats that share one 400 ms clock: icon rotation, blur radius, overlay alpha and
 * an overlay gate. While the menu is open the content is blurred, or dimmed by a tinted overlay
 * below Android 12. The button also moves from the bottom end to the bottom centre, and
 * animatePlacement springs it between the two spots. Previews show the closed and open states in
 * the main and kids containers.
 */
package ru.renritec.common.debugpanel.core.devKit

import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.renritec.common.debugpanel.core.utils.PreviewContainerKids
import ru.renritec.common.debugpanel.core.utils.PreviewContainerMain
import ru.renritec.common.debugpanel.core.utils.getSystemBackgroundColor
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.RenritecColor
import kotlin.math.roundToInt

/**
 * Лейаут, который показывает плавающее меню
 * поверх всего самым верхним слоем.
 *
 * @param isOpen показывать ли меню
 * @param onToggleClick реакция на нажатие на бабл закрытия/открытия меню
 * @param floatButtonIcon иконка на кнопке открытия/закрытия меню
 * @param contentBackgroundColor цвет фона под контентом
 * @param content контент, который будет скрыт за блюром
 * @param actionMenuContent туда пихаем, что хочется показывать в меню. Список из кнопок выглядит неплохо
 */
@Suppress("LongMethod")
@Composable
fun PanelFloatingActionMenuLayout(
    modifier: Modifier = Modifier.fillMaxSize(),
    isOpen: Boolean,
    onToggleClick: () -> Unit,
    floatButtonIcon: ImageVector,
    contentBackgroundColor: Color = getSystemBackgroundColor(),
    actionMenuContent: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Every value derived from this transition starts and ends together whenever isOpen flips.
    val transition = updateTransition(targetState = isOpen, label = "FloatingActionLayoutTransition")

    // Works with the icon's own -45 rotation below. When opening, the close icon goes from -45 net
    // to 0. When closing, the main icon goes from 45 to 0, so each icon settles upright.
    val menuIconsActiveRotation = transition.transitionAnimation(openValue = 45f, closedValue = 0f)
    // Blur radius in dp, read directly by Modifier.blur below.
    val contentBlurDpValue = transition.transitionAnimation(openValue = 16f, closedValue = 0f)
    // Peak overlay opacity is 0.6, so the content stays partly visible through the tint.
    val backgroundOverlayAlphaValue = transition.transitionAnimation(openValue = 0.6f, closedValue = 0f)
    // Used only as a gate for the overlay. It reaches 0 only once the closed state has fully
    // settled, and then the overlay leaves composition.
    val backgroundOverlayAlphaPassive = transition.transitionAnimation(openValue = 1f, closedValue = 0f)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The background comes before blur in the modifier chain, so it sits under the blurred
        // layer as an opaque base.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(contentBackgroundColor)
                .blur(radius = contentBlurDpValue.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
        // на старых версиях блюр не работает, затемняем экран
        if (backgroundOverlayAlphaPassive != 0f && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val isDarkTheme = isAppInDarkTheme()
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = (if (isDarkTheme) Color.Black else Color.White)
                            .copy(alpha = backgroundOverlayAlphaValue),
                    ),
            )
        }
        // Top layer, inset by 24dp. Both the menu and the button align to its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
        ) {
            // Remembered so the no-op clickable below keeps the same source across recompositions.
            // With indication set to null, no ripple is drawn.
            val interactionSource = remember { MutableInteractionSource() }
            val enterAnimation = fadeIn(initialAlpha = 0f) + slideInVertically()
            val exitAnimation = slideOutVertically() + fadeOut()
            // The empty clickable swallows taps on the menu area so they never reach the content
            // underneath. The 72dp bottom padding keeps the menu clear of the centred button,
            // which is drawn later and so still receives its own taps.
            AnimatedVisibility(
                visible = isOpen,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomCenter)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                        enabled = true,
                    )
                    .padding(bottom = 72.dp),
                enter = enterAnimation,
                exit = exitAnimation,
                content = {
                    actionMenuContent()
                },
            )
            // The alignment jumps when isOpen flips. animatePlacement sees the new position and
            // hides the jump behind a spring. For example, if x moves from 300 to 150, the offset
            // starts at +150 and eases to 0.
            FloatingActionButton(
                onClick = onToggleClick,
                modifier = Modifier
                    .animatePlacement()
                    .align(if (isOpen) Alignment.BottomCenter else Alignment.BottomEnd),
                shape = CircleShape,
                backgroundColor = RenritecColor.Cerulean,
                elevation = FloatingActionButtonDefaults.elevation(),
                content = {
                    AnimatedContent(
                        targetState = isOpen,
                        modifier = Modifier.rotate(menuIconsActiveRotation),
                        content = { active ->
                            Icon(
                                imageVector = if (active) Icons.Default.Close else floatButtonIcon,
                                contentDescription = "FloatingButtonIcon",
                                modifier = Modifier.rotate(
                                    degrees = if (active) -45f else 0f,
                                ),
                                tint = Color.White,
                            )
                        },
                    )
                },
            )
        }
    }
}

/**
 * Maps the Boolean state to closedValue or openValue with a 400 ms tween. The delegated read
 * returns the current frame's value, so callers recompose on every animation frame.
 */
@Composable
private fun Transition<Boolean>.transitionAnimation(openValue: Float, closedValue: Float): Float {
    val animationValue by animateFloat(
        transitionSpec = {
            tween(400)
        },
        label = "transitionHelper",
    ) { state ->
        if (state) openValue else closedValue
    }
    return animationValue
}

/**
 * Анимирует перемещение лейаута в новое положение внутри родителя
 * пружинной анимацией.
 */
private fun Modifier.animatePlacement(): Modifier = composed {
    // Runs the spring animations launched from the offset lambda and survives recomposition.
    val coroutineScope = rememberCoroutineScope()
    // The last position in the parent that layout reported, rounded to whole pixels.
    val targetOffset = remember { mutableStateOf(IntOffset.Zero) }
    // Kept null until the first offset pass, so the Animatable starts at the first real position
    // and nothing animates on first display.
    val animatable = remember { mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null) }
    // Called after each placement, so a change of alignment updates the target before the next
    // offset pass reads it.
    onPlaced { coordinates ->
        val position = coordinates.positionInParent()
        targetOffset.value = IntOffset(x = position.x.roundToInt(), y = position.y.roundToInt())
    }.offset {
        val animatableVal = animatable.value ?: run {
            // Starts at the current target, so the offset computed below is zero at first.
            val newAnimatable = Animatable(targetOffset.value, IntOffset.VectorConverter)
            animatable.value = newAnimatable
            newAnimatable
        }

        // Animates only when the target has changed. A new animateTo on the same Animatable
        // cancels one still in progress, so a quick double toggle retargets smoothly.
        if (animatableVal.targetValue != targetOffset.value) {
            coroutineScope.launch {
                animatableVal.animateTo(
                    targetValue = targetOffset.value,
                    animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
                )
            }
        }
        // The offset is the animated position minus the placed position. The button is drawn where
        // the spring currently is while layout keeps it at the target. The lambda reads Animatable
        // state, so only placement reruns on each frame.
        val animatedOffset = animatable.value?.let {
            IntOffset(
                it.value.x - targetOffset.value.x,
                it.value.y - targetOffset.value.y,
            )
        }
        // Falls back to no shift if no Animatable exists.
        animatedOffset ?: IntOffset.Zero
    }
}

/**
 * Shared preview body with placeholder menu text, so the four previews below differ only in state
 * and container.
 */
@Composable
internal fun PanelFloatingActionMenuLayoutPreview(isOpen: Boolean) {
    PanelFloatingActionMenuLayout(
        isOpen = isOpen,
        onToggleClick = { },
        floatButtonIcon = Icons.Default.FilterList,
        actionMenuContent = { Text(text = "Here menu content") },
        content = {
            //Здесь контент, который должен быть размыт
            //Текст в центр, чтобы блюр было заметно
            Text(
                text = "Main Content",
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
            )
        },
    )
}

/**
 * Main container, closed, rendered in light and dark themes.
 */
@PreviewLightDark
@Composable
private fun PanelFloatingActionMenuLayoutCollapsedMainPreview() {
    PreviewContainerMain {
        PanelFloatingActionMenuLayoutPreview(isOpen = false)
    }
}

/**
 * Main container, open, where the blur or overlay and the centred close button show.
 */
@PreviewLightDark
@Composable
private fun PanelFloatingActionMenuLayoutExpandedMainPreview() {
    PreviewContainerMain {
        PanelFloatingActionMenuLayoutPreview(isOpen = true)
    }
}

/**
 * Kids container, closed, rendered in a single default preview.
 */
@Preview
@Composable
private fun PanelFloatingActionMenuLayoutCollapsedKidsPreview() {
    PreviewContainerKids {
        PanelFloatingActionMenuLayoutPreview(isOpen = false)
    }
}

/**
 * Kids container, open.
 */
@Preview
@Composable
private fun PanelFloatingActionMenuLayoutExpandedKidsPreview() {
    PreviewContainerKids {
        PanelFloatingActionMenuLayoutPreview(isOpen = true)
    }
}
