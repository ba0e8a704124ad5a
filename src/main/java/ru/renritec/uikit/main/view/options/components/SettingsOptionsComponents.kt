/*
 * Compose building blocks for settings rows: a vector icon, plain, annotated and header text, a
 * title with an info line that updates over time, and active or disabled switches. Each one adds a
 * fixed appiumTag to its node so UI tests can find it by that tag. The text components emit
 * nothing when given empty text. When the caller passes a style it replaces the default
 * completely; otherwise a MaterialTheme typography style is copied with the given color. The info
 * line follows a StateFlow and redraws as a shimmer placeholder, an error message or a data row
 * whenever a new state arrives.
 */
package ru.renritec.uikit.main.view.options.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.flow.StateFlow

import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.styles.getSwitchStyleColors
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.renritecShimmer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * iconRes must name a vector drawable, because it is loaded through ImageVector.vectorResource.
 * The caller's modifier comes first, so the fixed size and the tag are applied after whatever the
 * caller set.
 */
@Composable
fun SettingsOptionsIconComponent(
    modifier: Modifier = Modifier,
    iconRes: Int,
    iconSize: Dp = 24.dp,
    contentDescription: String? = null,
    tint: Color = MaterialTheme.extendedColors.tintOnBackground,
) {
    Icon(
        imageVector = ImageVector.vectorResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = modifier
            .size(iconSize)
            .appiumTag("settings_icon"),
        tint = tint
    )
}

@Composable
fun SettingsOptionsAnnotatedTextComponent(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color,
    maxLines: Int,
    style: TextStyle?,
) {
    // An empty AnnotatedString returns before any Text is emitted, so an empty tagged node never
    // takes up layout space.
    if (text.isEmpty()) return
    // The color parameter only recolors the body2 fallback. When a style is passed, that style's
    // own color is used and color has no effect.
    Text(
        text = text,
        modifier = modifier.appiumTag("settings_text"),
        style = style ?: MaterialTheme.typography.body2.copy(
            color = color,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Composable
fun SettingsOptionsTextWithUpdatableInfoComponent(
    modifier: Modifier = Modifier,
    title: String,
    color: Color,
    maxLines: Int = 1,
    titleStyle: TextStyle? = null,
    infoStyle: TextStyle? = null,
    alignEnd: Boolean = false,
    infoFlow: StateFlow<SettingsOptionsComponent.TextWithUpdatableInfo.InfoState>
) {
    // An empty title skips the whole Column, so no info line is drawn and infoFlow is never
    // collected.
    if (title.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the same body1, Roboto and 20sp line height fallback as
        // SettingsOptionsTextComponent. With alignEnd false, textAlign is null and the style's own
        // alignment applies.
        Text(
            text = title,
            modifier = Modifier.appiumTag("settings_text"),
            style = titleStyle ?: MaterialTheme.typography.body1.copy(
                color = color,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 20.sp
            ),
            textAlign = if (alignEnd) TextAlign.End else null,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
        // new InfoState causes recomposition and a new branch choice. Loading is matched by
        // equality, while Error and Data are matched by type so their fields can be read.
        when (val infoState = infoFlow.collectAsStateWithLifecycle().value) {
            SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Loading -> {
                // The 2dp spacer gives the same gap as the 2dp top padding in the Error and Data
                // branches, so the line does not shift when loading ends.
                VerticalSpacer(2.dp)
                // The clip comes before renritecShimmer, so the shimmer is drawn inside the 10dp
                // rounded 140x16dp bar.
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .width(140.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .renritecShimmer()
                )
            }

            is SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Error -> {
                // The error text has no maxLines or overflow limit, unlike the title, so a long
                // message wraps onto as many lines as it needs.
                Text(
                    text = infoState.message,
                    modifier = Modifier.padding(top = 2.dp),
                    textAlign = if (alignEnd) TextAlign.End else null,
                    style = infoStyle ?: MaterialTheme.typography.caption.copy(
                        color = RenritecColor.cadetBlue,
                        fontFamily = FontFamily.robotoFontFamily,
                    )
                )
            }

            is SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Data -> {
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon shows only when isNeedShowIcon is true and iconResource is
                    // non-null. If the flag is true but the resource is null, only the text is
                    // drawn.
                    if (infoState.isNeedShowIcon) {
                        infoState.iconResource?.let {
                            // painterResource is used here, unlike vectorResource in
                            // SettingsOptionsIconComponent. The icon is tinted with textColor, so
                            // it stays that color even when infoStyle overrides the text color.
                            Icon(
                                painter = painterResource(id = it),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                tint = infoState.textColor
                            )
                        }
                    }
                    // infoState.textColor reaches the text only through the caption fallback. If
                    // infoStyle is passed, the text takes the color from infoStyle.
                    Text(
                        text = infoState.text,
                        textAlign = if (alignEnd) TextAlign.End else null,
                        style = infoStyle ?: MaterialTheme.typography.caption.copy(
                            color = infoState.textColor,
                            fontFamily = FontFamily.robotoFontFamily
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun SettingsOptionsTextComponent(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    maxLines: Int = 1,
    alignEnd: Boolean = false,
    style: TextStyle? = null,
) {
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = modifier.appiumTag("settings_text"),
        style = style ?: MaterialTheme.typography.body1.copy(
            color = color,
            fontFamily = FontFamily.robotoFontFamily,
            lineHeight = 20.sp
        ),
        textAlign = if (alignEnd) TextAlign.End else null,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Composable
fun SettingsOptionsHeaderTextComponent(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle? = null,
) {
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = modifier.appiumTag("settings_header"),
        style = style ?: MaterialTheme.typography.caption.copy(
            color = MaterialTheme.extendedColors.neutral400,
            fontFamily = FontFamily.robotoFontFamily
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * The switch holds no state of its own. The caller must feed the new value back into checked. When
 * onCheckedChange is null, Material's Switch is not toggleable and tapping it does nothing.
 */
@Composable
fun SettingsOptionsSwitchComponent(
    modifier: Modifier = Modifier,
    checked: Boolean = true,
    colors: SwitchColors = getSwitchStyleColors(),
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.appiumTag("settings_switch"),
        colors = colors
    )
}

@Composable
fun SettingsOptionsInactiveSwitchComponent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    colors: SwitchColors = getSwitchStyleColors(),
) {
    // enabled = false makes the Switch draw with the disabled colors from colors and ignore input,
    // while checked still sets its position.
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = modifier.appiumTag("settings_switch"),
        enabled = false,
        colors = colors
    )
}
