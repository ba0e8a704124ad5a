/*
 * Renders one settings list row in Compose from a SettingsOptionsItem value. SettingsOptionsItem
 * picks a divider inset, then branches on the item's subtype and passes a built-up modifier chain
 * to the matching row composable. Each row is laid out by SettingsOptionsSimpleContainer and draws
 * its parts through ComposeSettingsOptionsComponent, which maps each component subtype to a
 * concrete UI piece. The toggleable row keeps its own switch state, which is reset whenever the
 * item's isSwitchOn value changes. The divider is a private draw modifier that paints a line over
 * the row's bottom edge after the content.
 */
package ru.renritec.uikit.main.view.options.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.adapters.settings.options.TextColor
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.main.view.options.components.SettingsOptionsAnnotatedTextComponent
import ru.renritec.uikit.main.view.options.components.SettingsOptionsHeaderTextComponent
import ru.renritec.uikit.main.view.options.components.SettingsOptionsIconComponent
import ru.renritec.uikit.main.view.options.components.SettingsOptionsInactiveSwitchComponent
import ru.renritec.uikit.main.view.options.components.SettingsOptionsSwitchComponent
import ru.renritec.uikit.main.view.options.components.SettingsOptionsTextComponent
import ru.renritec.uikit.main.view.options.components.SettingsOptionsTextWithUpdatableInfoComponent
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.drawContentSafety

@Composable
fun SettingsOptionsItem(modifier: Modifier = Modifier, item: SettingsOptionsItem) {
    // The divider inset is large only when the row has a primary icon and asks for an offset,
    // small when it asks for an offset without an icon, and zero otherwise. A zero offset makes
    // the line start at the left edge. The value is recomputed only when the item changes.
    val dividerOffsetInDp = remember(item) {
        if (item.primaryIconId != null && item.drawDividerWithOffset) {
            SettingsOptionsItemDefaults.largeDividerOffset
        } else if (item.drawDividerWithOffset) {
            SettingsOptionsItemDefaults.smallDividerOffset
        } else {
            SettingsOptionsItemDefaults.zeroDividerOffset
        }
    }
    // In every branch the caller's modifier comes first, then the divider, then the shared
    // container modifier. Header and description rows never get a divider.
    when (item) {
        is SettingsOptionsItem.ClickableItem -> {
            SettingsOptionsClickableItem(
                modifier
                    .drawDividerWithOffsetIfNeed(dividerOffsetInDp)
                    .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
                item
            )
        }

        is SettingsOptionsItem.ToggleableItem -> {
            SettingsOptionsToggleableItem(
                modifier
                    .drawDividerWithOffsetIfNeed(dividerOffsetInDp)
                    .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
                item
            )
        }

        is SettingsOptionsItem.HeaderItem -> {
            SettingsOptionsHeaderItem(
                modifier.then(SettingsOptionsItemDefaults.headerContainerModifier),
                item
            )
        }

        is SettingsOptionsItem.CheckableItem -> {
            SettingsOptionsCheckableItem(
                modifier
                    .conditional(item.showDivider) {
                        // Only checkable items with showDivider set get the divider.
                        drawDividerWithOffsetIfNeed(dividerOffsetInDp)
                    }
                    .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
                item
            )
        }

        is SettingsOptionsItem.DescriptionItem -> SettingsOptionsDescriptionItem(
            modifier = modifier,
            components = item.components
        )

        is SettingsOptionsItem.InactiveToggleableItem -> {
            SettingsOptionsInactiveToggleableItem(
                modifier
                    .drawDividerWithOffsetIfNeed(dividerOffsetInDp)
                    .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
                item
            )
        }
    }
}

@Composable
fun SettingsOptionsSimpleContainer(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Every row fills the width, puts 8dp between its children and centres them vertically. It
    // also carries the same appium tag.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .appiumTag("settings_options_surface"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
fun PrimarySettingsOptionsIconComponent(iconRes: Int) {
    // The 4dp end padding is added to the row's 8dp spacing, so the primary icon sits 12dp from
    // the next element.
    SettingsOptionsIconComponent(
        modifier = Modifier.padding(end = 4.dp),
        iconRes = iconRes
    )
}

@Composable
fun SettingsOptionsDescriptionItem(
    modifier: Modifier = Modifier,
    components: PersistentList<SettingsOptionsComponent.AnnotatedText>
) {
    // Description rows take no clicks and no divider. The 12dp padding goes after the caller's
    // modifier, on all four sides.
    SettingsOptionsSimpleContainer(modifier.padding(12.dp)) {
        components.forEach {
            ComposeSettingsOptionsComponent(it)
        }
    }
}

@Composable
fun SettingsOptionsCheckableItem(
    modifier: Modifier = Modifier,
    item: SettingsOptionsItem.CheckableItem,
) {
    // The click modifier comes before the caller's chain, so the tap area covers the divider and
    // container padding that the chain adds. The callback gets the current isChecked value and the
    // row does not flip it, so the check mark changes only when a new item arrives.
    SettingsOptionsSimpleContainer(
        Modifier
            .clickableWithoutIndication { item.onCheckClicked(item.isChecked) }
            .then(modifier)
    ) {
        item.components.forEach {
            ComposeSettingsOptionsComponent(it)
        }
        // The check icon is appended after all other components, so it always sits at the end of
        // the row.
        if (item.isChecked) {
            ComposeSettingsOptionsComponent(SettingsOptionsComponent.CheckIcon)
        }
    }
}

@Composable
fun SettingsOptionsToggleableItem(
    modifier: Modifier = Modifier,
    item: SettingsOptionsItem.ToggleableItem,
) {
    // The saved state is keyed on isSwitchOn. For example, with isSwitchOn false, a tap sets the
    // local value to true and reports true. If the parent then passes isSwitchOn true, the key
    // changes and the state restarts at true. If the parent never updates, the row keeps showing
    // true.
    var isChecked by rememberSaveable(item.isSwitchOn) { mutableStateOf(item.isSwitchOn) }
    // Any Switch or InactiveSwitch in the item's list is dropped so that exactly one switch is
    // shown: the one appended last from local state.
    val components: ImmutableList<SettingsOptionsComponent> = remember(item.components) {
        item.components.filterNot {
            it is SettingsOptionsComponent.Switch || it is SettingsOptionsComponent.InactiveSwitch
        }.toImmutableList()
    }
    SettingsOptionsSimpleContainer(
        Modifier.clickableWithoutIndication {
            // The value is flipped before the callback, so the callback receives the new state
            // rather than the old one.
            isChecked = !isChecked
            item.onCheckedChanged(isChecked)
        }.then(modifier)
    ) {
        item.primaryIconId?.let { PrimarySettingsOptionsIconComponent(it) }
        components.forEach {
            ComposeSettingsOptionsComponent(it)
        }
        // The switch only shows the state. Toggling is done by the whole row's click handler.
        ComposeSettingsOptionsComponent(SettingsOptionsComponent.Switch(isChecked))
    }
}

@Composable
fun SettingsOptionsInactiveToggleableItem(
    modifier: Modifier = Modifier,
    item: SettingsOptionsItem.InactiveToggleableItem,
) {
    // The same filtering is used as in the active row, but there is no local state and no click
    // handler. The trailing inactive switch mirrors item.isSwitchOn directly.
    val components: ImmutableList<SettingsOptionsComponent> = remember(item.components) {
        item.components.filterNot {
            it is SettingsOptionsComponent.Switch || it is SettingsOptionsComponent.InactiveSwitch
        }.toImmutableList()
    }
    SettingsOptionsSimpleContainer(
        modifier,
    ) {
        item.primaryIconId?.let { PrimarySettingsOptionsIconComponent(it) }
        components.forEach {
            ComposeSettingsOptionsComponent(it)
        }
        ComposeSettingsOptionsComponent(SettingsOptionsComponent.InactiveSwitch(item.isSwitchOn))
    }
}

@Composable
fun SettingsOptionsClickableItem(
    modifier: Modifier = Modifier,
    item: SettingsOptionsItem.ClickableItem,
) {
    // Unlike the checkable and toggleable rows, this one uses the standard clickable, so taps show
    // the default indication.
    SettingsOptionsSimpleContainer(
        Modifier.clickable(
            onClick = { item.onClick() },
        ).then(modifier)
    ) {
        item.primaryIconId?.let { PrimarySettingsOptionsIconComponent(it) }
        item.components.forEach {
            ComposeSettingsOptionsComponent(it)
        }
    }
}

@Composable
fun SettingsOptionsHeaderItem(
    modifier: Modifier = Modifier,
    item: SettingsOptionsItem.HeaderItem,
) {
    // A primary header uses the theme's extended neutral colour. Other headers use a fixed colour
    // chosen by whether the app is in dark theme.
    val containerColor =
        if (item.isPrimaryContainerColor) MaterialTheme.extendedColors.neutral1to900 else {
            if (isAppInDarkTheme()) RenritecColor.Bunker else RenritecColor.WildSand
        }
    // The background is applied before the caller's chain, so it fills the area that includes the
    // header container's padding.
    SettingsOptionsSimpleContainer(
        Modifier.background(containerColor).then(modifier),
    ) {
        item.components.forEach {
            // Every component is redrawn as HeaderText built from its text, whatever its own
            // type.
            ComposeSettingsOptionsComponent(SettingsOptionsComponent.HeaderText(it.text))
        }
    }
}

@Composable
fun RowScope.ComposeSettingsOptionsComponent(component: SettingsOptionsComponent) {
    // Every component subtype has its own branch, so adding a new subtype to
    // SettingsOptionsComponent needs a branch here too.
    when (component) {
        is SettingsOptionsComponent.ArrowIcon -> {
            SettingsOptionsIconComponent(
                iconRes = R.drawable.arrow_right_icon_24,
            )
        }

        is SettingsOptionsComponent.CheckIcon -> {
            SettingsOptionsIconComponent(
                iconRes = R.drawable.ic_check_24,
                tint = MaterialTheme.colors.primary
            )
        }

        is SettingsOptionsComponent.Icon -> {
            SettingsOptionsIconComponent(
                iconRes = component.drawableId
            )
        }

        is SettingsOptionsComponent.AnnotatedText -> {
            SettingsOptionsAnnotatedTextComponent(
                modifier = Modifier.conditional(component.isPrimary) {
                    weight(1.0f)
                },
                text = component.text,
                style = component.style,
                maxLines = component.maxLines,
                color = when (component.textColor) {
                    // Text colours map the same way in all three text branches: Primary to
                    // neutral900to1, Secondary to neutral400, References to neutral100to700.
                    TextColor.Primary -> MaterialTheme.extendedColors.neutral900to1
                    TextColor.Secondary -> MaterialTheme.extendedColors.neutral400
                    TextColor.References -> MaterialTheme.extendedColors.neutral100to700
                }
            )
        }

        is SettingsOptionsComponent.HeaderText -> SettingsOptionsHeaderTextComponent(
            modifier = Modifier.weight(1.0f),
            text = component.text
        )

        is SettingsOptionsComponent.Text -> {
            SettingsOptionsTextComponent(
                modifier = Modifier.conditional(component.isPrimary) {
                    weight(1.0f)
                },
                text = component.text,
                style = component.style,
                maxLines = component.maxLines,
                color = when (component.textColor) {
                    TextColor.Primary -> MaterialTheme.extendedColors.neutral900to1
                    TextColor.Secondary -> MaterialTheme.extendedColors.neutral400
                    TextColor.References -> MaterialTheme.extendedColors.neutral100to700
                },
                alignEnd = component.isEndAlign
            )
        }

        is SettingsOptionsComponent.TextWithUpdatableInfo -> {
            // The info flow is passed through as is. Collecting it is left to the component.
            SettingsOptionsTextWithUpdatableInfoComponent(
                modifier = Modifier.conditional(component.isPrimary) {
                    weight(1.0f)
                },
                title = component.title,
                color = when (component.titleTextColor) {
                    TextColor.Primary -> MaterialTheme.extendedColors.neutral900to1
                    TextColor.Secondary -> MaterialTheme.extendedColors.neutral400
                    TextColor.References -> MaterialTheme.extendedColors.neutral100to700
                },
                infoFlow = component.infoFlow,
                maxLines = component.titleMaxLines,
                titleStyle = component.titleStyle,
                alignEnd = component.titleIsEndAlign
            )
        }

        is SettingsOptionsComponent.Switch -> {
            // Both switch branches only render a checked state. They take no change callback here.
            SettingsOptionsSwitchComponent(checked = component.isChecked)
        }

        is SettingsOptionsComponent.InactiveSwitch -> {
            SettingsOptionsInactiveSwitchComponent(checked = component.isChecked)
        }
    }
}

/** Draws a 1dp divider along the bottom edge, starting at [xOffsetInDp] from the left. */
private fun Modifier.drawDividerWithOffsetIfNeed(xOffsetInDp: Dp): Modifier = composed {
    // The colour is read inside composed because drawWithCache runs outside composition and cannot
    // read the theme itself.
    val dividerColor = MaterialTheme.extendedColors.dividerColor
    this.then(
        drawWithCache {
            // The cache block recomputes these pixel values only when size or density changes.
            val thicknessPx = 1.dp.toPx()
            val xOffsetInPx = xOffsetInDp.toPx()
            // Centring the stroke half its thickness above the bottom keeps the whole line inside
            // the bounds. With a 48px height and 1dp as 2px, y is 47, so the stroke covers 46 to
            // 48. With a 16dp offset at that density, the line runs from x 32 to the full width.
            val y = size.height - thicknessPx / 2
            onDrawWithContent {
                // The content is drawn first so that the divider is painted on top of it.
                drawContentSafety()
                drawLine(
                    color = dividerColor,
                    start = Offset(xOffsetInPx, y),
                    end = Offset(size.width, y),
                    strokeWidth = thicknessPx
                )
            }
        }
    )
}
