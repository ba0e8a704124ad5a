/*
 * Centres a title, a message and a row of two buttons on a full-screen box. A focus requester is
 * attached to the primary button and asked for focus once, after the dialog first enters
 * composition.
 */
package ru.renritec.tv.feature.universal.user.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.views.ComposeTvButton

/**
 * A full-screen TV dialog: a title, a message and two buttons, the primary one focused first.
 */
@Composable
fun UserDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    @StringRes primaryButtonTitle: Int,
    primaryButtonClick: () -> Unit,
    @StringRes secondaryButtonTitle: Int,
    secondaryButtonClick: () -> Unit,
) {
    // Remembered, so the same requester both sits in the primary button's modifier and is used by
    // the effect below.
    val primaryFocusRequester = remember { FocusRequester() }
    // The caller's modifier is applied to the full-screen box, so a background passed in covers
    // the whole screen.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Capped at 600dp wide. On a narrower screen the column takes less.
        Column(
            modifier = Modifier.widthIn(max = 600.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            Text(text = title, color = RenritecColor.white, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Text(text = message, color = RenritecColor.white, fontSize = 16.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                // The button labels are string resource ids, not text.
                ComposeTvButton(
                    modifier = Modifier.height(44.dp).focusRequester(primaryFocusRequester),
                    id = primaryButtonTitle,
                    enabled = true,
                    onClick = primaryButtonClick,
                )
                ComposeTvButton(
                    modifier = Modifier.height(44.dp),
                    id = secondaryButtonTitle,
                    enabled = true,
                    onClick = secondaryButtonClick,
                )
            }
        }
    }
    // Runs once when the dialog enters composition, after the requester is attached.
    // Recompositions do not run it again, so focus the user moved to the secondary button stays
    // there.
    LaunchedEffect(Unit) {
        primaryFocusRequester.requestFocus()
    }
}
