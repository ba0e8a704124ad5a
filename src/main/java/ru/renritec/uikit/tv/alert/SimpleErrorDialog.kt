/*
 * Draws a full-screen TV error screen: an image, a title, a centered explanation and a single
 * return button, stacked and centered in a column. A remembered FocusRequester links the button to
 * an effect that focuses it once the dialog enters composition, so the remote's OK key reaches the
 * button without navigation. The caller decides whether the button shows a back icon and what
 * pressing it does.
 */
package ru.renritec.uikit.tv.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton

/**
 * onClick defaults to a no-op, so the button does nothing unless the caller passes a handler; the
 * caller's modifier is extended with fillMaxSize rather than replaced.
 */
@Composable
fun SimpleErrorDialog(
    modifier: Modifier = Modifier,
    hasBackIcon: Boolean = false,
    onClick: () -> Unit = {},
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // button is the same one the effect calls.
    val requester = remember { FocusRequester() }

    // With hasBackIcon false the button gets iconRes null; with true it gets the ic_error_back
    // drawable.
    val icon: Int? = if (hasBackIcon) {
        R.drawable.ic_error_back
    } else {
        null
    }

    // Focus the return button as soon as the dialog appears
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once per entry into composition, after the button's
        // focusRequester modifier has been attached.
        requester.requestFocus()
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_general_error),
            contentDescription = null,
            modifier = Modifier.width(230.dp)
                .height(140.dp),
        )

        Text(
            text = stringResource(R.string.something_wrong),
            color = Color.White,
            fontSize = 34.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily.interFontFamily,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The 250.dp side padding narrows the wrapping width, and LineBreak.Heading evens out the
        // line lengths of the wrapped text.
        Text(
            text = stringResource(R.string.already_fixing),
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 250.dp),
            color = colorResource(R.color.grey_50),
            fontSize = 20.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            style = TextStyle(
                lineBreak = LineBreak.Heading,
            ),
        )

        Spacer(modifier = Modifier.height(40.dp))

        ComposeTvButton(
            modifier = Modifier.focusRequester(requester)
                .height(44.dp),
            id = R.string.return_back,
            enabled = true,
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 11.dp,
                end = 20.dp,
                bottom = 11.dp,
            ),
            textAlign = TextAlign.Center,
            iconRes = icon,
            onClick = onClick,
        )
    }
}
