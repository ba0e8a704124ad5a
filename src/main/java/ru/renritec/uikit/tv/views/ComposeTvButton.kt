/*
 * Draws two focus-driven TV buttons that scale up and switch to a white background with black
 * semibold text when focused, plus a string-resource overload of the first. The first wraps a
 * Material Button and tracks focus in a local flag set by onFocusChanged. The progress variant
 * uses a focusable Box instead: it reads focus from an interaction source, handles D-pad center,
 * Space and Enter key releases itself, and paints the background and a left-anchored progress bar
 * in drawWithCache. In every variant, focus can only land when enabled is true, and enabled
 * defaults to false.
 */
package ru.renritec.uikit.tv.views

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.utils.NoRippleInteractionSource

@Composable
fun ComposeTvButton(
    modifier: Modifier = Modifier,
    text: String,
    enabledTextColor: Color = RenritecColor.white,
    @Suppress("unused")
    disabledTextColor: Color = RenritecColor.grey80,
    enabledBackgroundColor: Color = RenritecColor.grey80,
    enabled: Boolean = false,
    hasBackground: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
    textModifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    textSize: TextUnit = TextUnit.Unspecified,
    iconModifier: Modifier = Modifier,
    iconRes: Int? = null,
    focusScale: Float = 1.1f,
    fallbackIconRes: Int? = null,
    onClick: () -> Unit = {}
) {
    // Remembered so the same interaction source instance survives recomposition and is the one
    // handed to Button.
    val interactionSource = remember { NoRippleInteractionSource() }
    // Set only by onFocusChanged below; every focus-dependent color, weight and scale in this
    // composable reads it.
    var isFocused by remember {
        mutableStateOf(false)
    }

    // Uses the default animation spec; with the default focusScale of 1.1 the button grows by 10%
    // on focus and shrinks back to 1 on blur.
    val scale by animateFloatAsState(if (isFocused) focusScale else 1f)

    // Precedence is focus, then enabled, then the grey fallback, so focus overrides a custom
    // enabledTextColor.
    val textColor = when {
        isFocused -> RenritecColor.mainBlack
        enabled -> enabledTextColor
        else -> RenritecColor.grey40
    }
    // Focus wins over hasBackground, so a transparent button still turns white when focused;
    // hasBackground is checked before enabled, so enabledBackgroundColor is ignored when it is
    // false.
    val buttonColor = when {
        isFocused -> RenritecColor.white
        hasBackground.not() -> Color.Transparent
        enabled -> enabledBackgroundColor
        else -> RenritecColor.grey
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .focusProperties { canFocus = enabled }
            .onFocusChanged {
                // Writing this state triggers recomposition, which recomputes textColor,
                // buttonColor and the scale target.
                isFocused = it.isFocused
            }
            .graphicsLayer {
                // The graphicsLayer scale is drawn only and leaves the measured layout size
                // unchanged, so neighbours do not move when the button grows.
                scaleX = scale
                scaleY = scale
            },
        interactionSource = interactionSource,
        elevation = null,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor
        ),
        contentPadding = contentPadding
    ) {
        // Only iconRes is consulted here; the 6 dp end padding separates the icon from the label,
        // and the icon takes the text color.
        iconRes?.let {
            Icon(
                modifier = iconModifier.padding(end = 6.dp),
                painter = painterResource(id = iconRes),
                tint = textColor,
                contentDescription = null
            )
        }
        Text(
            modifier = textModifier,
            color = textColor,
            fontSize = textSize,
            fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Normal,
            text = text,
            textAlign = textAlign,
            lineHeight = 21.sp,
            fontFamily = FontFamily.interFontFamily,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

/**
 * Resolves the string resource during composition and forwards every other argument unchanged to
 * the String overload.
 */
@Composable
fun ComposeTvButton(
    modifier: Modifier = Modifier,
    @StringRes id: Int,
    enabledTextColor: Color = RenritecColor.white,
    enabledBackgroundColor: Color = RenritecColor.grey80,
    disabledTextColor: Color = RenritecColor.grey80,
    enabled: Boolean = false,
    hasBackground: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
    textModifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    textSize: TextUnit = TextUnit.Unspecified,
    iconModifier: Modifier = Modifier,
    iconRes: Int? = null,
    focusScale: Float = 1.1f,
    fallbackIconRes: Int? = null,
    onClick: () -> Unit = {}
) {
    ComposeTvButton(
        modifier = modifier,
        text = stringResource(id),
        enabledTextColor = enabledTextColor,
        disabledTextColor = disabledTextColor,
        enabledBackgroundColor = enabledBackgroundColor,
        enabled = enabled,
        hasBackground = hasBackground,
        contentPadding = contentPadding,
        textModifier = textModifier,
        textAlign = textAlign,
        textSize = textSize,
        iconModifier = iconModifier,
        iconRes = iconRes,
        focusScale = focusScale,
        fallbackIconRes = fallbackIconRes,
        onClick = onClick
    )
}

/**
 * Builds a button whose background is a Box drawn by hand, so a fill proportional to progress()
 * can sit behind the icon and label; clicks come only from key events.
 */
@Composable
fun ComposeTvProgressButton(
    modifier: Modifier = Modifier,
    text: String,
    enabledTextColor: Color = RenritecColor.white,
    @Suppress("unused")
    disabledTextColor: Color = RenritecColor.grey80,
    enabledBackgroundColor: Color = RenritecColor.grey80,
    enabled: Boolean = false,
    hasBackground: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
    textModifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    textSize: TextUnit = TextUnit.Unspecified,
    iconModifier: Modifier = Modifier,
    iconRes: Int? = null,
    focusScale: Float = 1.1f,
    fallbackIconRes: Int? = null,
    progress: () -> Float = { 0f },
    trackColor: Color = RenritecColor.white,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit = {}
) {
    // Plain Box instead of Button so a progress-fill rectangle can be drawn behind the content.
    val usedInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    // Focus comes from the interaction source that focusable below emits into, so a caller passing
    // its own source can observe the same focus state.
    val isFocused by usedInteractionSource.collectIsFocusedAsState()
    val scale by animateFloatAsState(
        targetValue = if (isFocused) focusScale else 1f,
        animationSpec = tween(200)
    )
    // Unlike the Button version, the fallback is used when iconRes is null; if both are null, no
    // icon is shown.
    val effectiveIconRes = iconRes ?: fallbackIconRes
    val buttonColor = when {
        isFocused -> RenritecColor.white
        hasBackground.not() -> Color.Transparent
        enabled -> enabledBackgroundColor
        else -> RenritecColor.grey
    }
    // Unfocused, the bar is drawn at half of full opacity; focused, it uses trackColor as given.
    val progressColor = if (isFocused) trackColor else trackColor.copy(alpha = 0.5f)
    val textColor = when {
        isFocused -> RenritecColor.mainBlack
        enabled -> enabledTextColor
        else -> RenritecColor.grey40
    }
    // Recomputes on every progress change but only notifies readers when the greater-than-zero
    // result flips, so ordinary progress updates do not recompose the whole button.
    val hasProgress by remember { derivedStateOf { progress() > 0f } }
    // Once any progress exists, the background fades to half opacity so the fill bar stands out
    // against it.
    val progressAlpha by animateFloatAsState(
        targetValue = if (hasProgress) 0.5f else 1f,
        animationSpec = tween(200)
    )
    val shape = RoundedCornerShape(6.dp)

    // Modifier order matters: focusProperties sits before focusable so canFocus applies, clip
    // follows graphicsLayer so the rounded corners scale with it, and padding comes last so the
    // drawn background covers the full unpadded bounds.
    Box(
        modifier = modifier
            .focusProperties { canFocus = enabled }
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(shape)
            .focusable(interactionSource = usedInteractionSource)
            .onKeyEvent { event ->
                val isClick = event.key == Key.DirectionCenter
                        || event.key == Key.Spacebar
                        || event.key == Key.Enter
                // Fires only on key release, so holding the key down does not repeat the click.
                if (isClick && event.type == KeyEventType.KeyUp) onClick()
                // Returning true consumes both down and up events for the three click keys; other
                // keys return false and still reach focus navigation.
                isClick
            }
            .drawWithCache {
                // progress and progressAlpha are read in the cache block, so a change to either
                // rebuilds the cached draw.
                val progressValue = progress()
                val alpha = progressAlpha
                onDrawBehind {
                    // The existing alpha is scaled rather than replaced; for an opaque background
                    // and progress above zero, this gives 1 × 0.5 = 0.5.
                    drawRect(buttonColor.copy(alpha = buttonColor.alpha * alpha))
                    // The bar grows from the left edge; progress 0.3 on a 200 px wide button fills
                    // 60 px. Zero or negative progress draws no bar.
                    if (progressValue > 0f) {
                        drawRect(
                            color = progressColor,
                            size = size.copy(width = size.width * progressValue)
                        )
                    }
                }
            }
            .padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        // Inner row: same icon + text as ComposeTvButton, but the background is handled by the outer Box above.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The smart cast does not reach inside the let lambda, so effectiveIconRes is read
            // again there; this stays sound because it is a local val.
            effectiveIconRes?.let {
                Icon(
                    modifier = iconModifier.padding(end = 6.dp),
                    painter = painterResource(id = effectiveIconRes),
                    tint = textColor,
                    contentDescription = null
                )
            }
            // Same text styling as the Button version, so the two variants look alike apart from
            // the progress fill.
            Text(
                modifier = textModifier,
                color = textColor,
                fontSize = textSize,
                fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Normal,
                text = text,
                textAlign = textAlign,
                lineHeight = 21.sp,
                fontFamily = FontFamily.interFontFamily,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
