// The TV report form's success screen, written from its caller ReportSuccessFragment.
package ru.renritec.feedbackform.tv.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import ru.renritec.feedbackform.tv.R
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton

/**
 * An icon, a bold title, a caption and one button, centred; the button takes focus when the screen
 * appears, and clicking it calls onOpenReportScreen.
 */
@Composable
fun ReportSuccessScreen(
    modifier: Modifier = Modifier,
    onOpenReportScreen: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // button is the same one the effect below asks for focus.
    val requester = remember { FocusRequester() }

    // The content is centred on both axes within the full available size, inset by 24 dp.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the icon as decorative, and
        // the title below carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_rute_success),
            contentDescription = null,
            modifier = Modifier.size(128.dp),
        )

        // The gaps of 20, 10 and 32 dp separate the icon, title, caption and button in that order.
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.rate_us_thanks_for_feedback),
            color = Color.White,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.interFontFamily,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The caption is smaller and grey, below the white bold title.
        Text(
            text = stringResource(R.string.broadcast_chat_complaint_success_sent),
            color = colorResource(R.color.grey_50),
            fontSize = 20.sp,
            fontFamily = FontFamily.interFontFamily,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The button's label comes from the string resource id. enabled is always true, so the
        // button can always take the focus and the click.
        ComposeTvButton(
            modifier = Modifier
                .focusRequester(requester)
                .height(44.dp),
            id = R.string.continue_button,
            enabled = true,
            onClick = onOpenReportScreen,
        )
    }

    // Runs once on entering composition, after the button's modifier is attached.
    LaunchedEffect(Unit) {
        // Focusing the button lets the remote's OK press act on it at once, without the user first
        // moving focus onto the screen.
        requester.requestFocus()
    }
}
