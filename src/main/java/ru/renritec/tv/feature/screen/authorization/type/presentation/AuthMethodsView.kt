/*
 * Renders a TV authorization screen with a title, two selectable sign-in cards, a user agreement
 * button and the app version, all centered in a full-size column. AuthMethodsView holds no state
 * of its own. It passes each click lambda straight to its card or button, so the caller decides
 * what each choice leads to. Each AuthVariant tracks its own focus in remembered state, and that
 * state drives its border and text color. Preview composes the screen inside the TV theme using
 * only default arguments.
 */
package ru.renritec.tv.feature.screen.authorization.type.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.renritec.tv.feature.screen.authorization.type.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.texts.AppVersionText
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Every callback defaults to a no-op, so the screen can be composed without wiring any action, as
 * Preview does.
 */
@Composable
fun AuthMethodsView(
    modifier: Modifier = Modifier,
    onPhoneOrEmailAuthClick: () -> Unit = {},
    onQrAuthClick: () -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
    appVersion: String = "",
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.auth_methods_title),
            color = RenritecColor.grey20,
            fontFamily = FontFamily.interFontFamily,
            style = MaterialTheme.typography.h4,
        )
        VerticalSpacer(30.dp)
        // The Row wraps its content, so the column's horizontal centering centers the pair as a
        // whole: 225 + 40 + 225 = 490dp wide.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AuthVariant(
                text = stringResource(R.string.auth_methods_by_phone_or_email),
                iconRes = R.drawable.ic_phone_or_email_auth,
                onClick = onPhoneOrEmailAuthClick,
            )
            HorizontalSpacer(40.dp)
            AuthVariant(
                text = stringResource(R.string.auth_methods_by_qr),
                iconRes = R.drawable.ic_qr_auth,
                onClick = onQrAuthClick,
            )
        }
        VerticalSpacer(60.dp)
        // The label comes from the uikit module's resources, not this feature's R.
        ComposeTvButton(
            modifier = Modifier.height(44.dp),
            id = ru.renritec.uikit.tv.R.string.auth_methods_user_agreement,
            hasBackground = false,
            onClick = onUserAgreementClick
        )
        VerticalSpacer(10.dp)
        AppVersionText(appVersion = appVersion)
    }
}

/**
 * The opt-in is required because the clickable Card overload taking onClick is marked experimental
 * in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AuthVariant(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    // Each card instance keeps its own flag, so only the card that has D-pad focus is highlighted.
    var isFocused by remember { mutableStateOf(false) }
    // When focused, the card gets a 2dp white border and the label turns white. When unfocused,
    // the border is null and the label stays grey20.
    Card(
        onClick = onClick,
        modifier = modifier
            .size(225.dp, 280.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = colorResource(id = ru.renritec.uikit.tv.R.color.grey_90),
        border = if (isFocused) BorderStroke(2.dp, RenritecColor.white) else null,
    ) {
        // The 20dp side padding leaves 185dp of the 225dp card width for the label, which wraps
        // and stays centered.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null description keeps the icon silent for accessibility, leaving the text below
            // to carry the meaning. FillBounds stretches the drawable to the 140dp square
            // regardless of its aspect ratio.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(140.dp),
                contentScale = ContentScale.FillBounds
            )
            VerticalSpacer(20.dp)
            Text(
                text = text,
                color = if (isFocused) RenritecColor.white else RenritecColor.grey20,
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}

/**
 * Wrapping the screen in TvRenritecTheme supplies the typography that the Text styles read from
 * MaterialTheme.
 */
@Composable
private fun Preview() {
    TvRenritecTheme {
        AuthMethodsView()
    }
}
