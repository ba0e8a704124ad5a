/*
 * Renders a bottom-anchored list of submenu rows inside the kids theme and sends row taps to the
 * view model. The screen collects the view model's state and emits one row per entry in its item
 * list, choosing the row layout by the item's subtype. The whole area outside the list acts as a
 * dismiss target. Each row composable gets its item plus a handler and calls that handler with the
 * item, or with the nested submenu for menu rows, when the row is tapped.
 */
package ru.renritec.common.universaldialog.kids.submenu

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.mainbottomsheet.R
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet

/**
 * Recomposes whenever the collected view state changes, so the row set always mirrors the current
 * item list.
 */
@Composable
fun SubmenuScreen(
    viewModel: SubmenuViewModel,
    onDismiss: () -> Unit
) {
    // Collection is tied to the lifecycle, so state stops being gathered while the host is below
    // its active state and resumes afterwards.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val isTablet = isTablet()
    // The list is narrowed in landscape or on a tablet and spans the screen otherwise. For
    // example, a phone in portrait fills the width, a phone in landscape gets 320 dp, and a tablet
    // in any orientation gets 560 dp.
    val isShortWidth = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE || isTablet
    val shortWidth = if (isTablet) 560.dp else 320.dp
    KidsTheme {
        // A full-width tappable layer with no ripple that calls onDismiss. Bottom-center alignment
        // pins the list to the lower edge and centers it horizontally when it is narrowed.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss() }
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The background comes before the navigation-bar inset padding, so the white fill
            // reaches under the system bar while rows stay above it. The size animation smooths
            // height changes when the item list grows or shrinks.
            LazyColumn(
                Modifier
                    .background(RenritecColor.white)
                    .then(
                        if (isShortWidth) Modifier.width(shortWidth) else Modifier.fillMaxWidth()
                    )
                    // Consumes clicks on the sheet so they don't reach the dismissing background
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                    .animateContentSize()
                    .windowInsetsPadding(WindowInsets.navigationBars),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 18.dp),
            ) {
                // Each branch binds the matching view-model handler, so a tap reaches the method
                // for that item kind. An item of a subtype not listed here renders nothing.
                items(viewState.items) { item ->
                    when (item) {
                        is SubmenuItem.Action -> Action(item, viewModel::onActionClick)
                        is SubmenuItem.ActionError -> ActionError(item, viewModel::onActionErrorClick)
                        is SubmenuItem.Menu -> Menu(item, viewModel::onMenuClick)
                        is SubmenuItem.Selectable -> Selectable(item, viewModel::onSelected)
                        is SubmenuItem.SelectableWithIcon -> SelectableWithIcon(item, viewModel::onSelectedWithIcon)
                    }
                }
            }
        }
    }
}

/**
 * A 60 dp row of icon and text that passes its own item to onClick. A null handler makes the tap a
 * no-op, but this screen always supplies one.
 */
@Composable
private fun Action(item: SubmenuItem.Action, onClick: ((action: SubmenuItem.Action) -> Unit)?) {
    // The 59 dp content row plus the 1 dp spacer below make up the fixed 60 dp height.
    Column(
        modifier = Modifier
            .height(60.dp)
            .clickable { onClick?.invoke(item) }
            .fillMaxWidth(),
    ) {
        // Centers the icon and label vertically, with 12 dp gaps before the icon and between icon
        // and label.
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(12.dp))
            SubmenuIcon(item.icon)
            Spacer(Modifier.width(12.dp))
            Text(
                text = item.text,
                color = MaterialTheme.extendedColors.neutral900to1,
            )
        }
        // Adds the remaining 1 dp at the bottom of the row's height.
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
        )
    }
}

/**
 * Same layout as the action row, but the icon and label are drawn in red and the tap goes to the
 * error handler.
 */
@Composable
private fun ActionError(item: SubmenuItem.ActionError, onClick: ((action: SubmenuItem.ActionError) -> Unit)?) {
    Column(
        modifier = Modifier
            .height(60.dp)
            .clickable { onClick?.invoke(item) }
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(12.dp))
            // Passing true switches the icon tint from the theme color to red.
            SubmenuIcon(item.icon, true)
            Spacer(Modifier.width(12.dp))
            Text(
                text = item.text,
                color = Color.Red,
            )
        }
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
        )
    }
}

/**
 * A taller 80 dp row with a title and caption. A tap passes the nested submenu, not the row item,
 * to the handler.
 */
@Composable
private fun Menu(item: SubmenuItem.Menu, onClick: ((submenu: Submenu) -> Unit)?) {
    // The 79 dp content row plus the 1 dp spacer make up the 80 dp height, leaving room for two
    // text lines.
    Column(
        modifier = Modifier
            .height(80.dp)
            .clickable { onClick?.invoke(item.submenu) }
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .height(79.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(12.dp))
            SubmenuIcon(item.icon)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    text = item.text,
                    color = MaterialTheme.extendedColors.neutral900to1,
                )
                // The caption is drawn in a lighter neutral color beneath the title.
                Text(
                    text = item.caption,
                    color = MaterialTheme.extendedColors.neutral400,
                )
            }
        }
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 50.dp)
        )
    }
}

/**
 * A text-only row that shows a check mark when the item is selected and passes the item to
 * onSelected on tap.
 */
@Composable
private fun Selectable(item: SubmenuItem.Selectable, onSelected: ((selectable: SubmenuItem.Selectable) -> Unit)?) {
    Column(
        modifier = Modifier
            .height(60.dp)
            .clickable { onSelected?.invoke(item) }
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(12.dp))
            // The weight makes the label take all space left over, which pushes the check mark and
            // trailing gap to the right edge.
            Text(
                text = item.text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.extendedColors.neutral900to1,
            )
            // When the item is not selected the icon is omitted, and the weighted label simply
            // grows into the freed space.
            if (item.selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_checked),
                    contentDescription = null,
                    tint = RenritecColor.cerulean
                )
            }
            Spacer(Modifier.width(12.dp))
        }
        // The bottom spacer's start padding is 12 dp here, matching this row's lack of a leading
        // icon.
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 12.dp)
        )
    }
}

/**
 * Combines the leading icon of an action row with the trailing check mark of a selectable row, and
 * passes the item to onSelected on tap.
 */
@Composable
private fun SelectableWithIcon(item: SubmenuItem.SelectableWithIcon, onSelected: ((icon: SubmenuItem.SelectableWithIcon) -> Unit)?) {
    Column(
        modifier = Modifier
            .height(60.dp)
            .clickable { onSelected?.invoke(item) }
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .height(59.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(12.dp))
            SubmenuIcon(item.icon)
            Spacer(Modifier.width(12.dp))
            Text(
                text = item.text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.extendedColors.neutral900to1,
            )
            if (item.selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_checked),
                    contentDescription = null,
                    tint = RenritecColor.cerulean
                )
            }
            Spacer(Modifier.width(12.dp))
        }
        // The start padding here is 48 dp, compared with 50 dp on the other icon rows.
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 48.dp)
        )
    }
}

/**
 * Draws a 25 dp drawable resource with no content description, tinted either red or with the
 * theme's on-background color. The id must refer to a drawable resource.
 */
@Composable
private fun SubmenuIcon(id: Int, isRed: Boolean = false) {
    val painter = painterResource(id)
    // The default of false gives the theme tint, so only the error row turns the icon red.
    val color = (if(isRed) Color.Red else MaterialTheme.extendedColors.tintOnBackground)
    Icon(
        painter = painter,
        contentDescription = null,
        tint = color,
        modifier = Modifier.size(25.dp)
    )
}
