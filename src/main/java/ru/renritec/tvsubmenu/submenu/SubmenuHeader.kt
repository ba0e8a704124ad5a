/*
 * Renders the submenu title as a single line of text inside the TV theme. It reads the title and
 * the item list from the view model's view state, so the header recomposes on each new state.
 */
package ru.renritec.tvsubmenu.submenu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
fun SubmenuHeader(viewModel: SubmenuViewModel) {
    // Collection is tied to the lifecycle, so the header recomposes whenever the view model
    // publishes a new state.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Any bank card item in the list switches the title colour to white; otherwise, including an
    // empty list, it stays grey20.
    val isBankCardData =
        viewState.items.any { it is SubmenuItem.BankCardData }

    TvRenritecTheme {
        Text(
            text = viewState.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 25.dp,
                    top = 25.dp,
                    end = 25.dp,
                    bottom = 0.dp
                ),
            color = if (isBankCardData) RenritecColor.white else RenritecColor.grey20,
            fontSize = 20.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
