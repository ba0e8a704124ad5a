/*
 * Draws a centered placeholder card with an optional icon, a title, an optional subtitle and up to
 * two stacked buttons. It first reads the orientation, isSmallScreen and the display metrics to
 * set shouldLowerDensity, which is only true when an icon is present. That flag decides whether
 * the icon is scaled to three quarters and whether the vertical gaps are halved. Both results are
 * cached with remember, keyed on that flag. The column then lays out its children top to bottom,
 * and each child centers itself. All text sizes pass through ignoreFontScale.
 */
package ru.renritec.uikit.stub

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import ru.renritec.core.utils.scaledDisplaySize
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.utils.conditional
import ru.renritec.player.ui.utils.ignoreFontScale
import ru.renritec.uikit.utils.isSmallScreen
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The show flags default to whether their text is non-null. If a button is shown with null text,
 * its label is empty because of orEmpty. A null click callback makes the button do nothing when
 * pressed. fillMaxWidthButton applies to both buttons.
 */
@Composable
fun RenritecStub(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    title: String,
    subtitle: String? = null,
    withBackground: Boolean = true,
    verticalPadding: Dp = 0.dp,
    horizontalPadding: Dp = 24.dp,
    spacing: Dp = 12.dp,
    actionButtonText: String? = null,
    actionButtonEnabled: Boolean = true,
    showActionButton: Boolean = actionButtonText != null,
    onActionButtonClick: (() -> Unit)? = null,
    secondaryActionButtonText: String? = null,
    secondaryActionButtonEnabled: Boolean = true,
    showSecondaryActionButton: Boolean = secondaryActionButtonText != null,
    onSecondaryActionButtonClick: (() -> Unit)? = null,
    fillMaxWidthButton: Boolean = false,
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    // Both conditions must hold: a small screen in portrait, or a large screen in landscape, gives
    // false here.
    val isLandscapeSmallIcon = isLandscape && isSmallScreen()
    // On small landscape screens with a scaled display the icon and spacing are shrunk
    val shouldLowerDensity =
        isLandscapeSmallIcon && iconRes != null && displayMetrics.scaledDisplaySize()
    // With the default 12.dp spacing this gives 6.dp when shrinking applies and 12.dp otherwise.
    val actualSpacing = remember(shouldLowerDensity) { if (shouldLowerDensity) spacing / 2 else spacing }

    Box(
        modifier = (
            if (withBackground) {
                // The rounded surface background is added after any modifiers the caller passed.
                // The appium tag is appended in both branches, so the surface is tagged whether or
                // not it has a background.
                modifier.background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(15.dp)
                )
            } else {
                modifier
            }
            ).appiumTag("renritec_stub_surface"),
        contentAlignment = Alignment.Center
    ) {
        // The column uses Start alignment, but children still appear centered. Texts fill the
        // width and center their lines, while the icon and buttons each call
        // align(CenterHorizontally).
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (iconRes != null) {
                val painter = painterResource(id = iconRes)
                // intrinsicSize is in pixels, and the scaled value is truncated by toInt. For
                // example, a 200×160 px drawable becomes 150×120 px when shrinking applies.
                val iconHeight = remember(shouldLowerDensity) {
                    val height = painter.intrinsicSize.height
                    if (shouldLowerDensity) (height * 0.75).toInt() else height.toInt()
                }
                val iconWidth = remember(shouldLowerDensity) {
                    val width = painter.intrinsicSize.width
                    if (shouldLowerDensity) (width * 0.75).toInt() else width.toInt()
                }
                // The pixel sizes are turned back into dp with the current density, so the size
                // modifier gets the same physical size that was computed above.
                val density = LocalDensity.current
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            width = density.run { iconWidth.toDp() },
                            height = density.run { iconHeight.toDp() },
                        )
                        .align(Alignment.CenterHorizontally)
                        .appiumTag("renritec_stub_icon")
                )
            }

            // Top padding is only added when an icon sits above the title, so a stub without an
            // icon starts at the title's first line.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (iconRes != null) actualSpacing else 0.dp, bottom = actualSpacing)
                    .appiumTag("renritec_stub_title"),
                color = MaterialTheme.colors.onSurface,
                fontSize = 20.sp.ignoreFontScale(),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp.ignoreFontScale(),
            )

            if (subtitle != null) {
                // When the subtitle is null, the gap before the buttons is just the title's bottom
                // padding plus the spacer below.
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = actualSpacing)
                        .appiumTag("renritec_stub_subtitle"),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp.ignoreFontScale(),
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.25.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp.ignoreFontScale(),
                )
            }

            // This spacer adds to the bottom padding of the last text. The result is a gap of
            // twice actualSpacing before the first button, for example 12 + 12 = 24.dp, or 6 + 6 =
            // 12.dp when shrinking applies.
            VerticalSpacer(actualSpacing)

            if (showActionButton) {
                // wrapContentWidth makes the button as wide as its label, unless
                // fillMaxWidthButton is set, in which case it stretches across the padded column.
                // The minimum height of 36.dp still lets it grow for larger labels.
                Button(
                    onClick = { onActionButtonClick?.invoke() },
                    modifier = Modifier
                        .wrapContentWidth()
                        .conditional(fillMaxWidthButton) { fillMaxWidth() }
                        .defaultMinSize(minHeight = 36.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .align(Alignment.CenterHorizontally)
                        .appiumTag("renritec_stub_button"),
                    enabled = actionButtonEnabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.primary,
                        contentColor = MaterialTheme.colors.onPrimary,
                        disabledBackgroundColor = MaterialTheme.getExtendedColors().dividerColor,
                        disabledContentColor = MaterialTheme.getExtendedColors().tintOnSurface,
                    )
                ) {
                    Text(
                        text = actionButtonText.orEmpty().uppercase(Locale.ROOT),
                        fontSize = 14.sp.ignoreFontScale(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily.robotoFontFamily,
                        letterSpacing = 1.25.sp,
                    )
                }
            }

            // This spacer is emitted even when the primary button is hidden, so the gap before the
            // secondary button, or the trailing space at the bottom, is always present.
            VerticalSpacer(actualSpacing)

            if (showSecondaryActionButton) {
                // The secondary button is laid out the same way as the primary one but uses a
                // different color scheme. It also carries the same appium tag as the primary
                // button.
                Button(
                    onClick = { onSecondaryActionButtonClick?.invoke() },
                    modifier = Modifier
                        .wrapContentWidth()
                        .conditional(fillMaxWidthButton) { fillMaxWidth() }
                        .defaultMinSize(minHeight = 36.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .align(Alignment.CenterHorizontally)
                        .appiumTag("renritec_stub_button"),
                    enabled = secondaryActionButtonEnabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.getExtendedColors().mobileApp,
                        contentColor = MaterialTheme.getExtendedColors().neutral100to700,
                        disabledBackgroundColor = MaterialTheme.getExtendedColors().neutral100to700.copy(
                            alpha = 0.12f
                        ).compositeOver(MaterialTheme.colors.surface),
                        disabledContentColor = MaterialTheme.getExtendedColors()
                            .neutral100to700
                            .copy(alpha = ContentAlpha.disabled)
                    )
                ) {
                    // The label is built the same way as the primary button's: an empty string for
                    // null text, uppercased with Locale.ROOT, and the same font settings.
                    Text(
                        text = secondaryActionButtonText.orEmpty().uppercase(Locale.ROOT),
                        fontSize = 14.sp.ignoreFontScale(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily.robotoFontFamily,
                        letterSpacing = 1.25.sp,
                    )
                }
            }
        }
    }
}
