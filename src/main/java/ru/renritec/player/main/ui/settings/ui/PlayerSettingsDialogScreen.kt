/*
 * Renders the player settings sheet from the view model's view state. PlayerSettingsDialogScreen
 * collects that state, places the item list at the bottom of a full-width box that dismisses on
 * tap, and hands each PlayerSettingsItem to the cell composable that matches its subtype. Most
 * cells are fixed-height CellContainer rows filled with CellPrimaryText, CellSecondaryText and
 * SubmenuIcon, and MenuCell combines these into an icon, a title and the current value. Taps call
 * the callbacks carried by each item, so the items decide what a tap does; the only state held
 * here is the switch's local checked value.
 */
package ru.renritec.player.main.ui.settings.ui

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsViewModel
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet

@Composable
internal fun PlayerSettingsDialogScreen(
    viewModel: PlayerSettingsViewModel,
    onDismiss: () -> Unit
) {
    // viewState is read as Compose state, so each new value from the view model recomposes the
    // list with its current items.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    val isTablet = isTablet()
    val maxTabletPanelWidth = 560.dp
    // The width only takes effect in tablet mode: a tablet gets 560dp in any orientation, and a
    // phone in landscape gets 320dp.
    val panelWidth = if (isTablet) maxTabletPanelWidth else 320.dp
    
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Worked cases: a phone in portrait has both flags false and fills the width, while a phone in
    // landscape has isTablet false and isLandscape true, giving a 320dp panel.
    val isTabletMode = isTablet || isLandscape

    RenritecThemeDayNight {
        // Tapping outside the settings list closes the dialog
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss() }
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The background is applied after the width, so only the panel is painted; the
            // surrounding Box sets no background of its own. animateContentSize animates height
            // changes, such as a 300dp loading cell being replaced by the full list.
            LazyColumn(
                modifier = Modifier
                    .then(
                        if (isTabletMode) {
                            Modifier.width(panelWidth)
                        } else {
                            Modifier.fillMaxWidth()
                        }
                    )
                    .background(MaterialTheme.colors.background)
                    .animateContentSize(),
                contentPadding = PaddingValues(top = 12.dp)
            ) {
                // Each item is matched on its subtype, and any subtype not listed falls to else
                // and produces no row.
                items(viewState.items) { item ->
                    when (item) {
                        is PlayerSettingsItem.AiSubtitlesHintItem -> AISubtitlesHintCell(item)
                        is PlayerSettingsItem.AutoplayItem -> AutoplayCell(item)
                        is PlayerSettingsItem.ChoiceItem -> ChoiceCell(item)
                        is PlayerSettingsItem.ErrorItem -> ErrorCell(item)
                        is PlayerSettingsItem.LoadingItem -> LoadingCell()
                        is PlayerSettingsItem.QualityItem -> QualityCell(item)
                        is PlayerSettingsItem.ReportItem -> ReportCell(item)
                        is PlayerSettingsItem.SpeedItem -> SpeedCell(item)
                        is PlayerSettingsItem.SubtitleItem -> SubtitleCell(item)
                        is PlayerSettingsItem.SwitchItem -> SwitchCell(item)
                        is PlayerSettingsItem.TextItem -> TextCell(item)
                        else -> Unit
                    }
                }
            }
        }
    }
}

@Composable
fun AISubtitlesHintCell(item: PlayerSettingsItem.AiSubtitlesHintItem) {
    // The hint has side and bottom padding but no top padding, so it sits directly under whatever
    // row comes before it.
    Text(
        text = item.text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        color = extendedColors().textHintColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.robotoFontFamily,
        letterSpacing = (-0.03).em,
        lineHeight = 20.sp
    )
}

@Composable
fun AutoplayCell(item: PlayerSettingsItem.AutoplayItem) {
    MenuCell(
        title = item.title,
        currentCellName = item.value,
        onClick = item.onClick,
        icon = 2131231729
    )
}

@Composable
fun QualityCell(item: PlayerSettingsItem.QualityItem) {
    // isSameColor is passed through, so a quality entry can be drawn dimmed; AutoplayCell and
    // SpeedCell leave it at its false default.
    MenuCell(
        title = item.title,
        currentCellName = item.value,
        isSameColor = item.isSameColor,
        onClick = item.onClick,
        icon = 2131231734
    )
}

@Composable
fun SpeedCell(item: PlayerSettingsItem.SpeedItem) {
    MenuCell(
        title = item.title,
        currentCellName = item.value,
        onClick = item.onClick,
        icon = 2131231736
    )
}

@Composable
fun SubtitleCell(item: PlayerSettingsItem.SubtitleItem) {
    MenuCell(
        title = item.title,
        currentCellName = item.value,
        isSameColor = item.isSameColor,
        onClick = item.onClick,
        icon = 2131231737
    )
}

@Composable
fun ChoiceCell(item: PlayerSettingsItem.ChoiceItem) {
    // Uses the compact 60dp height because it shows only a title, unlike the 79dp menu rows.
    CellContainer(
        modifier = Modifier.clickable { item.onClick() },
        expandedHeight = false
    ) {
        CellPrimaryText(text = item.title)
    }
}

@Composable
fun ReportCell(item: PlayerSettingsItem.ReportItem) {
    CellContainer(
        modifier = Modifier.clickable { item.onClick() },
        expandedHeight = false
    ) {
        CellPrimaryText(text = item.title)
    }
}

@Composable
fun SwitchCell(item: PlayerSettingsItem.SwitchItem) {
    // This state starts at the item's value and follows a new item. Each row tap flips it and passes
    // the new value to onCheckedChange.
    val checked = remember(item.checked) { mutableStateOf(item.checked) }
    CellContainer(
        modifier = Modifier.clickable {
            // The value is flipped before the callback runs, so onCheckedChange receives the new
            // state rather than the old one.
            checked.value = !checked.value
            item.onCheckedChange(checked.value)
        },
        expandedHeight = true
    ) {
        CellPrimaryText(
            modifier = Modifier.weight(1f),
            text = item.title
        )
        // With onCheckedChange null the Switch only displays the value, and the row's clickable is
        // the only place the value changes.
        Switch(
            checked = checked.value,
            onCheckedChange = null
        )
    }
}

@Composable
fun TextCell(item: PlayerSettingsItem.TextItem) {
    // Uses the defaults: no click handler and the 60dp height, so this row is display-only.
    CellContainer {
        CellPrimaryText(text = item.text)
    }
}

@Composable
fun ErrorCell(item: PlayerSettingsItem.ErrorItem) {
    // A fixed 300dp height keeps the panel at a steady size while the message is centred, matching
    // LoadingCell.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.Center
    ) {
        CellSecondaryText(text = item.message)
    }
}

@Composable
fun LoadingCell() {
    // Same 300dp box as ErrorCell, so switching between loading and error does not change the
    // panel height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun MenuCell(
    title: String,
    currentCellName: String,
    isSameColor:
    Boolean = false,
    onClick: () -> Unit,
    icon: Int
) {
    // Always uses the tall 79dp height to fit two text lines. One isSameColor flag drives both the
    // icon tint and both text colours, so the whole row dims together.
    CellContainer(
        modifier = Modifier.clickable{ onClick() },
        expandedHeight = true
    ) {
        SubmenuIcon(
            icon,
            if (isSameColor) SubmenuColor.INACTIVE
            else SubmenuColor.DEFAULT
        )
        // fillMaxWidth here takes the space left after the icon, and the text ellipsizes within
        // it.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
        ) {
            CellPrimaryText(
                text = title,
                isSelected = isSameColor
            )
            CellSecondaryText(
                text = currentCellName,
                isSelected = isSameColor
            )
        }
    }
}

@Composable
private fun CellContainer(
    modifier: Modifier = Modifier,
    expandedHeight: Boolean = false,
    content: @Composable (RowScope.() -> Unit)
) {
    // The caller's modifier comes first, so its clickable covers the full-width row. content runs
    // in RowScope, which lets callers such as SwitchCell use weight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(if (expandedHeight) 79.dp else 60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
internal fun CellPrimaryText(modifier: Modifier = Modifier, text: String, isSelected: Boolean = false) {
    // fillMaxWidth is appended to the caller's modifier; in SwitchCell it fills only the
    // weight(1f) share, which leaves room for the Switch.
    Text(
        modifier = modifier.fillMaxWidth(),
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        color = if (isSelected) extendedColors().tintOnBackgroundSecondary else extendedColors().textPrimary,
    )
}

@Composable
private fun CellSecondaryText(modifier: Modifier = Modifier, text: String, isSelected: Boolean = false) {
    // Unlike CellPrimaryText it adds no width modifier, and its default colour is
    // subtitleTextColor rather than textPrimary.
    Text(
        modifier = modifier,
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        color = if (isSelected) extendedColors().tintOnBackgroundSecondary else extendedColors().subtitleTextColor,
    )
}

@Composable
internal fun SubmenuIcon(
    iconRes: Int,
    color: SubmenuColor
) {
    // Padding comes before size, so the icon takes 12 + 25 + 12 = 49dp of row width.
    // contentDescription is null because the title text next to it carries the meaning.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier =  Modifier
            .padding(horizontal = 12.dp)
            .size(25.dp),
        tint = when (color) {
            // INACTIVE uses the same secondary tint that CellPrimaryText and CellSecondaryText use
            // when isSelected is true.
            SubmenuColor.INACTIVE -> extendedColors().tintOnBackgroundSecondary
            SubmenuColor.DEFAULT -> extendedColors().tintOnBackground
            SubmenuColor.RED -> Color.Red
        }
    )
}
