/*
 * Renders a bottom-sheet submenu from a view model's state stream, picking an auth layout or a
 * list of typed rows. SubmenuScreen collects viewState and switches on its key.
 * DefaultSubmenuScreen maps each SubmenuItem subtype to a private row composable. Every row hands
 * its item (or, for Menu, the nested Submenu) back to SubmenuViewModel.onClick, so all user
 * actions go through that one entry point. Rows share fixed heights with a 1dp divider at the
 * bottom, and SubmenuIcon supplies a common 25dp icon whose tint depends on error and enabled
 * flags.
 */
package ru.renritec.mainbottomsheet.submenu

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import ru.renritec.mainbottomsheet.R
import ru.renritec.mainbottomsheet.auth.AuthContent
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithDebounce
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.view.controls.ClickableGroupState
import ru.renritec.uikit.view.controls.rememberClickableGroupState
import ru.renritec.uikit.view.controls.singleItemClickable
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Entry composable for the sheet. viewState is collected with lifecycle awareness, so a new state
 * recomposes the whole body inside the day/night theme wrapper.
 */
@Composable
internal fun SubmenuScreen(
    viewModel: SubmenuViewModel,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    RenritecThemeDayNight {
        // The key picks the layout. Only "submenu_auth_key" gets the dedicated AuthContent. Any
        // other key, including unknown ones, falls through to the generic item list.
        when (viewState.key) {
            "submenu_auth_key" -> AuthContent(
                title = viewState.title,
                onAuthClick = {
                    viewModel.onClick(
                        viewState.items.filterIsInstance<SubmenuItem.Action>().first()
                    )
                },
                onCloseClick = onDismiss
            )

            else -> DefaultSubmenuScreen(
                viewModel,
                viewState.items.toImmutableList(),
                modifier,
                onDismiss
            )
        }
    }
}

/**
 * Toggle row. The tap area is the whole row as well as the Switch itself, and both paths flip the
 * same local state and report the item.
 */
@Composable
private fun SubmenuSwitch(
    item: SubmenuItem.Switch,
    modifier: Modifier = Modifier,
    onSelect: ((SubmenuItem.Switch) -> Unit)?
) {
    // Local copy of item.selected, seeded only on first composition of this slot. The thumb moves
    // at once on tap, without waiting for the view model to emit a new item.
    val switchSelected = remember { mutableStateOf(item.selected) }

    Column(
        modifier = Modifier
            .clickable {
                // Flip before notifying, so the visual state has already changed when onSelect
                // runs. onSelect is nullable, and with null the toggle is purely visual.
                switchSelected.value = !switchSelected.value
                onSelect?.invoke(item)
            }
            .fillMaxWidth()
            .appiumTag("submenu_switch_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            SubmenuIcon(item.icon)
            Spacer(Modifier.width(12.dp))
            Text(
                text = item.text,
                modifier = Modifier
                    .weight(1f)
                    .appiumTag("submenu_switch_text"),
                color = MaterialTheme.extendedColors.neutral900to1
            )
            // The Switch's callback ignores the Boolean it receives and toggles the local value
            // instead, keeping it in step with the row-level clickable above.
            Switch(
                checked = switchSelected.value,
                onCheckedChange = {
                    switchSelected.value = !switchSelected.value
                    onSelect?.invoke(item)
                },
                modifier = Modifier.appiumTag("switch"),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.extendedColors.accent,
                    checkedTrackColor = MaterialTheme.extendedColors.accent,
                    checkedTrackAlpha = 0.38f,
                    uncheckedThumbColor = MaterialTheme.extendedColors.primaryGrayFg,
                    uncheckedTrackColor = MaterialTheme.extendedColors.primaryGrayBg,
                    uncheckedTrackAlpha = 1.0f
                )
            )
            HorizontalSpacer(12.dp)
        }
        // Divider. Padding is applied before background, so the 1dp line starts 50dp in: 12dp gap
        // + 25dp icon + 12dp gap = 49dp, just past the icon column.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Generic list layout. An outer full-width box anchors the sheet to the bottom centre and
 * dismisses when its own area is tapped. The inner LazyColumn holds the rows.
 */
@Composable
private fun DefaultSubmenuScreen(
    model: SubmenuViewModel,
    list: ImmutableList<SubmenuItem>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    val tablet = isTablet()
    // Wide mode applies on any tablet, or on a phone in landscape. A phone in portrait keeps a
    // full-width sheet.
    val isWide = LocalConfiguration.current.orientation == ORIENTATION_LANDSCAPE || tablet
    // Width used only in wide mode. A tablet in either orientation gets 560dp, and a phone in
    // landscape gets 320dp.
    val sheetWidth = if (tablet) 560.dp else 320.dp

    // One state instance is passed to the Menu, Action and ActionError rows, so their
    // singleItemClickable handlers are coordinated through it. Selectable, Switch, ClickableText
    // and Download rows do not take it.
    val state = rememberClickableGroupState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutIndication { onDismiss() }
            .appiumTag("submenu_body_surface"),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Order matters: the background is painted before the width is set and before
        // navigationBarHeightEdgeToEdge, and animateContentSize animates height changes when the
        // item list changes.
        LazyColumn(
            modifier =
                Modifier
                    .background(MaterialTheme.colors.background)
                    .let { if (isWide) it.width(sheetWidth) else it.fillMaxWidth() }
                    .animateContentSize()
                    .navigationBarHeightEdgeToEdge(),
            contentPadding = PaddingValues(bottom = 18.dp)
        ) {
            // Each subtype routes back to model.onClick. Menu rows pass their nested Submenu
            // rather than the item itself. Subtypes not listed here render nothing.
            items(list) { item ->
                when (item) {
                    is SubmenuItem.Menu -> Menu(item, state) { model.onClick(it) }
                    is SubmenuItem.Action -> Action(item, state) { model.onClick(it) }
                    is SubmenuItem.ClickableText -> ClickableText(item) { model.onClick(it) }
                    is SubmenuItem.ActionError -> ActionError(item, state) { model.onClick(it) }
                    is SubmenuItem.Selectable -> Selectable(item) { model.onClick(it) }
                    is SubmenuItem.Download -> DownloadButton(item, { model.onClick(it) })
                    is SubmenuItem.Switch -> SubmenuSwitch(item) { model.onClick(it) }
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Plain action row, 60dp tall: a 59dp content row plus the 1dp divider. Both icon and text are
 * optional. When either is null the 12dp spacers are still laid out.
 */
@Composable
private fun Action(
    action: SubmenuItem.Action,
    state: ClickableGroupState,
    modifier: Modifier = Modifier,
    onClick: ((SubmenuItem.Action) -> Unit)?,
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .singleItemClickable(state) { onClick?.invoke(action) }
            .fillMaxWidth()
            .appiumTag("submenu_action_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            action.icon?.let { SubmenuIcon(it) }
            Spacer(Modifier.width(12.dp))
            action.text?.let {
                Text(
                    text = it,
                    modifier = Modifier.appiumTag("submenu_action_text"),
                    color = MaterialTheme.extendedColors.neutral900to1
                )
            }
        }
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Error variant of an action row. The icon goes through SubmenuIcon's isError path and the text is
 * drawn in fixed red, regardless of theme colors.
 */
@Composable
private fun ActionError(
    e: SubmenuItem.ActionError,
    state: ClickableGroupState,
    modifier: Modifier = Modifier,
    onClick: ((SubmenuItem.ActionError) -> Unit)?
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .singleItemClickable(state) { onClick?.invoke(e) }
            .fillMaxWidth()
            .appiumTag("submenu_action_error_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            SubmenuIcon(iconRes = e.icon, isError = true)
            Spacer(Modifier.width(12.dp))
            Text(
                text = e.text,
                modifier = Modifier.appiumTag("submenu_action_error_text"),
                color = Color.Red
            )
        }
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Row whose text has one tappable span. Unlike the other rows its height is not fixed; it comes
 * from the 16dp vertical text padding.
 */
@Composable
private fun ClickableText(
    text: SubmenuItem.ClickableText,
    modifier: Modifier = Modifier,
    onClick: (SubmenuItem.ClickableText) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .appiumTag("submenu_clickable_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            SubmenuIcon(text.icon)
            Spacer(Modifier.width(12.dp))

            // The annotation tag comes from the item, and the tap handler below queries that same
            // tag. The two must match for clicks to register.
            val annotatedString = getClickableText(
                fullText = text.fullText,
                clickableText = text.clickableText,
                fullTextColor = MaterialTheme.extendedColors.neutral900to1,
                clickableTextColor = RenritecColor.blueAccent,
                tag = text.tag
            )

            // offset is the character index under the tap. Querying the range offset..offset
            // returns only annotations covering that character, so taps outside the annotated span
            // do nothing.
            ClickableText(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .appiumTag("submenu_clickable_text"),
                text = annotatedString
            ) { offset ->
                annotatedString.getStringAnnotations(
                    tag = text.tag,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    onClick(text)
                }
            }
        }

        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Builds the styled string. The whole text gets fullTextColor first, then a later span from the
 * match position gets clickableTextColor layered over it.
 */
private fun getClickableText(
    fullText: String,
    clickableText: String,
    fullTextColor: Color,
    clickableTextColor: Color,
    tag: String
): AnnotatedString {
    return buildAnnotatedString {
        append(fullText)
        addStyle(style = SpanStyle(color = fullTextColor), start = 0, end = fullText.length)
        // Only the first occurrence of clickableText is used. For "Read the terms" with
        // clickableText "terms", startIndex is 9 and endIndex is 14.
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        addStyle(
            style = SpanStyle(color = clickableTextColor),
            start = startIndex,
            end = fullText.length
        )
        // The annotation value is empty because the handler only checks whether an annotation with
        // this tag exists at the tapped offset.
        addStringAnnotation(
            tag = tag,
            annotation = "",
            start = startIndex,
            end = endIndex
        )
    }
}

/**
 * Download row, debounced rather than grouped. Its parameter order puts onClick before modifier,
 * which is why the caller passes it positionally.
 */
@Composable
private fun DownloadButton(
    download: SubmenuItem.Download,
    onClick: ((SubmenuItem.Download) -> Unit)?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .clickableWithDebounce { onClick?.invoke(download) }
            .fillMaxWidth()
            .appiumTag("submenu_action_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            // Loading takes precedence over the icon. With isLoading false and a null icon, the
            // slot stays empty but both 12dp spacers remain.
            when {
                download.isLoading -> ProgressIndicator(size = 24.dp)
                download.icon != null -> SubmenuIcon(download.icon)
            }
            Spacer(Modifier.width(12.dp))
            Text(
                text = download.text,
                modifier = Modifier.appiumTag("submenu_action_text"),
                color = MaterialTheme.extendedColors.neutral900to1
            )
        }
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Taller 80dp row (79dp content + 1dp divider) with title, optional caption and badge. A click
 * reports menu.submenu, not the row item.
 */
@Composable
private fun Menu(
    menu: SubmenuItem.Menu,
    state: ClickableGroupState,
    modifier: Modifier = Modifier,
    onClick: ((Submenu) -> Unit)?
) {
    Column(
        modifier = modifier
            .height(80.dp)
            .singleItemClickable(state) { onClick?.invoke(menu.submenu) }
            .fillMaxWidth()
            .appiumTag("submenu_menu_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(79.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            // isEnabled feeds isTinted, so a disabled menu shows its icon in the neutral500to300
            // grey instead of tintOnBackground.
            SubmenuIcon(menu.icon, isTinted = menu.isEnabled)
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In this function isEnabled changes only colors. The singleItemClickable handler
                // is attached either way.
                val color = if (menu.isEnabled) {
                    MaterialTheme.extendedColors.neutral900to1
                } else {
                    MaterialTheme.extendedColors.neutral500to300
                }
                Text(
                    text = menu.text,
                    modifier = Modifier.appiumTag("submenu_menu_text"),
                    color = color
                )
                // An empty caption skips the whole caption row, so captionBadge is shown only when
                // a caption exists.
                if (menu.caption.isNotEmpty()) {
                    val captionColor = if (menu.isEnabled) {
                        MaterialTheme.extendedColors.neutral400
                    } else {
                        MaterialTheme.extendedColors.neutral500to300
                    }
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = menu.caption,
                            modifier = Modifier.appiumTag("submenu_menu_caption"),
                            color = captionColor
                        )
                        menu.captionBadge?.let {
                            Badge(it, modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Selectable row with optional icon, hint, badge and a check mark. It uses a plain clickable, so
 * it does not share the click group state.
 */
@Composable
private fun Selectable(
    selectable: SubmenuItem.Selectable,
    modifier: Modifier = Modifier,
    onClick: ((SubmenuItem.Selectable) -> Unit)?
) {
    val hasHint = selectable.hint.isNotEmpty()
    val badge = selectable.badge.orEmpty()
    // A badge needs both non-empty row text and a non-null, non-empty badge string. A null badge
    // becomes "" via orEmpty and so hides it.
    val hasBadge = selectable.text.isNotEmpty() && badge.isNotEmpty()

    // A hint adds a second text line, so the row grows from 60dp to 79dp, keeping the 1dp divider
    // on top of the 59dp or 78dp content row.
    Column(
        modifier = modifier
            .height(if (hasHint) 79.dp else 60.dp)
            .clickable { onClick?.invoke(selectable) }
            .fillMaxWidth()
            .appiumTag("submenu_selectable_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(if (hasHint) 78.dp else 59.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            selectable.icon?.let {
                SubmenuIcon(it)
                Spacer(Modifier.width(12.dp))
            }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = selectable.text,
                        modifier = Modifier.appiumTag("submenu_selectable_text"),
                        color = MaterialTheme.extendedColors.neutral900to1
                    )
                    if (hasHint) {
                        Text(
                            text = selectable.hint,
                            modifier = Modifier.appiumTag("submenu_selectable_caption"),
                            color = MaterialTheme.extendedColors.neutral400
                        )
                    }
                }
                if (hasBadge) {
                    // Badge gap depends on title length: "Wi-Fi" (5 chars) gets 8dp, "Pro" (3
                    // chars) gets 16dp.
                    val padding = if (selectable.text.length >= 5) {
                        8.dp
                    } else {
                        16.dp
                    }
                    val modifierPadding = Modifier.padding(start = padding)
                    Badge(badge, modifier = modifierPadding)
                }
            }
            // The check mark sits after the weighted middle row, so it stays pinned to the end
            // edge whatever the text width.
            if (selectable.selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = null,
                    modifier = Modifier.appiumTag("submenu_selectable_icon_checked"),
                    tint = RenritecColor.cerulean
                )
            }
            Spacer(Modifier.width(12.dp))
        }
        // This divider starts at 12dp rather than 50dp, unlike the other rows, because a
        // Selectable's icon is optional.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 12.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Fixed 24x16dp chip. The label is not measured against it, and font padding is turned off so 11sp
 * bold text centres vertically in the 16dp height.
 */
@Composable
private fun Badge(
    label: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(16.dp)
            .width(24.dp)
            .background(
                color = MaterialTheme.extendedColors.shades10,
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = MaterialTheme.extendedColors.neutral900to1,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

/**
 * Shared 25dp icon. Every caller's icon gets the same "submenu_menu_icon" test tag, whatever the
 * row type.
 */
@Composable
private fun SubmenuIcon(
    @DrawableRes iconRes: Int,
    isError: Boolean = false,
    isTinted: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Tint priority: isError wins over isTinted. With isError false and isTinted false, as for a
    // disabled Menu, the grey neutral500to300 is used.
    val tint = when {
        isError -> Color.Red
        isTinted -> MaterialTheme.extendedColors.tintOnBackground
        else -> MaterialTheme.extendedColors.neutral500to300
    }
    Icon(
        modifier = modifier
            .size(size = 25.dp)
            .appiumTag("submenu_menu_icon"),
        painter = painterResource(id = iconRes),
        tint = tint,
        contentDescription = null,
    )
}
