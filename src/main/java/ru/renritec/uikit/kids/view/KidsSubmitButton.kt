/*
 * Draws "submit" buttons with a raised look built from two layers stacked in a Box: a plain
 * Surface behind, pushed 4dp down, tinted 10% toward black and shadowed in the button's own color,
 * and a Material Button on top with its own elevation removed. The Button reports its measured
 * width through onSizeChanged into remembered state, and the backdrop reads that state as its
 * width. The backdrop therefore starts at zero width and only matches the button after the
 * measured size triggers a recomposition. The text and icon variants share this layering, and the
 * medium variant only picks height and padding from the screen width before delegating to the text
 * variant.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalTextStyle
import androidx.core.graphics.ColorUtils
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.ifNotNull

/**
 * Text variant; the label is shown uppercased, and the backdrop layering depends on the Surface
 * being emitted before the Button.
 */
@Suppress("LongParameterList")
@Composable
fun KidsSubmitButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor = RenritecColor.GrayBlue10,
        disabledContentColor = RenritecColor.GrayBlue50,
    ),
    filled: Boolean = true,
    elevated: Boolean = true,
    textPadding: PaddingValues = PaddingValues(),
    minHeight: Dp = 48.dp,
    textStyle: TextStyle = LocalTextStyle.current,
    shape: Shape = RoundedCornerShape(12.dp),
) {
    // Resolved for the current enabled state, so a disabled button yields disabledBackgroundColor;
    // it feeds both the backdrop tint and the shadow colors.
    val buttonColor = colors.backgroundColor(enabled = enabled).value
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Three cases: unfilled gives transparent, filled and disabled gives transparent, filled
        // and enabled darkens each channel by 10% (blendARGB with 0.10 toward black turns a red
        // channel of 200 into 180).
        val surfaceColor = if (!filled) {
            Color.Transparent
        } else {
            if (enabled) {
                Color(
                    ColorUtils.blendARGB(buttonColor.toArgb(), Color.Black.toArgb(), 0.10f)
                )
            } else Color.Transparent
        }
        // When unfilled, the caller's colors are dropped and every background and content slot
        // becomes transparent.
        val buttonColors = if (filled) colors else {
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
            )
        }
        // Depth is shown only when both flags hold, so a disabled button loses its shadow even if
        // elevated is true.
        val surfaceElevation = if (enabled && elevated) 4.dp else 0.dp
        val shadowElevation = if (enabled && elevated) 10.dp else 0.dp
        val density = LocalDensity.current
        // Remembered across recompositions and written only by the Button's size callback; 0.dp
        // until the first measurement arrives.
        var buttonWidth by remember { mutableStateOf(0.dp) }

        // Backdrop surface drawn below the button, sized to the button's measured width
        Surface(
            modifier = modifier
                .padding(top = 4.dp)
                .width(buttonWidth)
                .defaultMinSize(minHeight = minHeight)
                .shadow(
                    elevation = shadowElevation,
                    shape = shape,
                    ambientColor = buttonColor,
                    spotColor = buttonColor,
                ),
            shape = shape,
            color = surfaceColor,
            elevation = surfaceElevation,
        ) {}
        // Declared after the Surface so it draws on top, and elevation is null so only the
        // backdrop's shadow is visible.
        Button(
            modifier = modifier
                .onSizeChanged {
                    // Converts measured pixels to dp with the current density, e.g. 300px at
                    // density 2.0 becomes 150.dp.
                    buttonWidth = with(density) { it.width.toDp() }
                }
                .defaultMinSize(minHeight = minHeight),
            onClick = onClick,
            enabled = enabled,
            elevation = null,
            shape = shape,
            colors = buttonColors,
        ) {
            // uppercase() is locale-invariant, so the label's casing does not change with the
            // device language.
            Text(
                text = text.uppercase(),
                modifier = Modifier.padding(textPadding),
                style = textStyle,
            )
        }
    }
}

/**
 * Icon variant with the same layering; icon is a drawable resource id handed to painterResource.
 */
@Suppress("LongParameterList")
@Composable
fun KidsSubmitIconButton(
    modifier: Modifier = Modifier,
    icon: Int,
    iconSize: Dp? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor = RenritecColor.GrayBlue10,
        disabledContentColor = RenritecColor.GrayBlue50,
    ),
    filled: Boolean = true,
    elevated: Boolean = true,
    minHeight: Dp = 48.dp,
    shape: Shape = RoundedCornerShape(12.dp),
) {
    val buttonColor = colors.backgroundColor(enabled = enabled).value
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val surfaceColor = if (!filled) {
            Color.Transparent
        } else {
            if (enabled) {
                Color(
                    ColorUtils.blendARGB(buttonColor.toArgb(), Color.Black.toArgb(), 0.10f)
                )
            } else Color.Transparent
        }
        // Unlike the text variant, the unfilled case keeps onPrimary and GrayBlue50 as content
        // colors so the icon stays visible over the transparent background.
        val buttonColors = if (filled) colors else {
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onPrimary,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = RenritecColor.GrayBlue50,
            )
        }
        val surfaceElevation = if (enabled && elevated) 4.dp else 0.dp
        val shadowElevation = if (enabled && elevated) 10.dp else 0.dp
        val density = LocalDensity.current
        var buttonWidth by remember { mutableStateOf(0.dp) }

        // Backdrop surface drawn below the button, sized to the button's measured width
        Surface(
            modifier = modifier
                .padding(top = 4.dp)
                .width(buttonWidth)
                .defaultMinSize(minHeight = minHeight)
                .shadow(
                    elevation = shadowElevation,
                    shape = shape,
                    ambientColor = buttonColor,
                    spotColor = buttonColor,
                ),
            content = {},
            shape = shape,
            color = surfaceColor,
            elevation = surfaceElevation,
        )
        // With iconSize null the Icon keeps its default size, and otherwise ifNotNull applies the
        // given size.
        Button(
            modifier = modifier
                .onSizeChanged {
                    // Same pixel-to-dp conversion that drives the backdrop's width as in the text
                    // variant.
                    buttonWidth = with(density) { it.width.toDp() }
                }
                .defaultMinSize(minHeight = minHeight),
            onClick = onClick,
            enabled = enabled,
            elevation = null,
            shape = shape,
            colors = buttonColors,
            content = {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.ifNotNull(iconSize) { localModifier.size(iconSize!!) },
                )
            },
        )
    }
}

/**
 * Preset of KidsSubmitButton whose height and text padding depend on the screen width; colors,
 * filled and elevated keep their defaults.
 */
@Composable
fun KidsMediumSubmitButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The 360dp boundary counts as small: a 360dp-wide screen gets 48dp height and 4dp padding,
    // while a 411dp-wide one gets 60dp and 12dp.
    val isSmallScreen = LocalConfiguration.current.screenWidthDp <= 360
    val minHeight = if (isSmallScreen) 48.dp else 60.dp
    val textPadding = if (isSmallScreen) {
        PaddingValues(horizontal = 4.dp)
    } else {
        PaddingValues(horizontal = 12.dp)
    }
    // Fixes the button typography and 15dp corners in place of the base defaults of LocalTextStyle
    // and 12dp.
    KidsSubmitButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        textPadding = textPadding,
        minHeight = minHeight,
        textStyle = MaterialTheme.typography.button,
        shape = RoundedCornerShape(15.dp),
    )
}
