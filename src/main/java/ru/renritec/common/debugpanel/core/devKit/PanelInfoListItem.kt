/*
 * Renders a debug panel card with a title row above a list of info lines, and lets the user copy
 * one chosen text to the clipboard. The single-info overload wraps its info in a one-item list,
 * uses that same text as copyInfo, and delegates to the list overload. Copying is offered only
 * when copyEnabled is true and copyInfo is not blank. A long press on the card or a tap on the
 * copy icon puts copyInfo on the clipboard and shows a toast.
 */
package ru.renritec.common.debugpanel.core.devKit

import android.widget.Toast

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import ru.evtatia.sdk.guiCompose.theme.AppTheme

/**
 * Defaults to full width, but the list overload applies fillMaxWidth anyway, so both overloads
 * render at full width.
 */
@Composable
public fun PanelInfoListItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: AnnotatedString,
    info: AnnotatedString,
    copyEnabled: Boolean = false,
) {
    // Passing info as both the displayed line and copyInfo means the copied text is exactly the
    // one line shown.
    PanelInfoListItem(
        title = title,
        info = persistentListOf(info),
        copyInfo = info,
        copyEnabled = copyEnabled,
        modifier = modifier,
    )
}

/**
 * The opt-in is needed for combinedClickable, which provides the long-press handler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun PanelInfoListItem(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    info: ImmutableList<AnnotatedString>,
    copyInfo: AnnotatedString? = null,
    copyEnabled: Boolean = false,
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // The card's long press and the icon's tap both call this local function. If copyInfo is null
    // it returns early, so nothing is copied and no toast appears.
    fun copyToClipboard() {
        if (copyInfo == null) return
        clipboardManager.setText(copyInfo)
        Toast.makeText(
            context,
            "Скопировано в буффер",
            Toast.LENGTH_LONG,
        ).show()
    }

    // The click handler is enabled only under the same condition that shows the copy icon. onClick
    // is an empty lambda because only a long press copies.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                enabled = copyEnabled && !copyInfo.isNullOrBlank(),
                onLongClick = ::copyToClipboard,
                onClick = {},
            ),
        shape = MaterialTheme.shapes.small,
        backgroundColor = AppTheme.colors.cardBackground,
        contentColor = MaterialTheme.colors.secondary,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                )
                // Uses the same check as the card's enabled flag, so the icon and the long press
                // appear or disappear together. A null or blank copyInfo hides both.
                if (copyEnabled && !copyInfo.isNullOrBlank()) {
                    Spacer(modifier = Modifier.width(24.dp))
                    Icon(
                        imageVector = Icons.Filled.ContentCopy,
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                copyToClipboard()
                            },
                        tint = AppTheme.colors.iconTint,
                    )
                }
            }
            // An empty info list skips the 8dp gap and the info lines, so only the title row is
            // shown.
            if (info.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                info.forEach { infoValue ->
                    Text(
                        text = infoValue,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
    }
    // Emitted after the Card in the caller's layout rather than inside it, adding a 1dp gap below
    // each item when several are stacked.
    Spacer(modifier = Modifier.height(1.dp))
}
