/*
 * Lays out the payment submenu body: a bank card drawn from logo URLs, a colour string and the
 * last digits, followed by either a warning text or a delete button. The caller supplies the focus
 * requester and the delete callback, and pressing the button only invokes that callback.
 */
package ru.renritec.tvsubmenu.submenu.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.tvsubmenu.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.views.ComposeTvButton

@Composable
fun PaymentSubmenuContent(
    modifier: Modifier = Modifier,
    bankLogoUrl: String,
    backgroundColor: String,
    cardTypeLogoUrl: String,
    cardLastNumbers: String,
    showCardWarning: Boolean,
    focusRequester: FocusRequester,
    onDeletePress: () -> Unit
) {
    // The caller's focus requester is attached to the column here and also to the delete button
    // below when that button is present.
    Column(
        modifier = modifier
            .focusRequester(focusRequester)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The colour string is parsed on every recomposition with Android's parser, which accepts
        // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for anything it
        // cannot read.
        val parsedBackgroundColor = Color(android.graphics.Color.parseColor(backgroundColor))
        BankCard(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 25.dp,
                    top = 24.dp,
                    end = 25.dp,
                    bottom = 0.dp
                ),
            bankLogoUrl = bankLogoUrl,
            color = parsedBackgroundColor,
            cardTypeLogoUrl = cardTypeLogoUrl,
            cardLastNumbers = cardLastNumbers
        )

        // With the warning shown there is no delete button, so the column itself is the only focus
        // target left for the requester.
        if (showCardWarning) {
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(270.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 32.dp),
                text = stringResource(id = R.string.main_card_warning),
                color = RenritecColor.white,
                fontSize = 16.sp,
                lineHeight = 21.sp
            )
        } else {
            // The button gets a slightly larger start padding than the card and simply forwards
            // clicks to onDeletePress.
            ComposeTvButton(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(
                        start = 27.dp,
                        top = 32.dp
                    ),
                text = stringResource(id = R.string.delete_button_text),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                onClick = onDeletePress
            )
        }
    }
}
