/*
 * Draws an outlined donate button whose size, shape and typography depend on a tablet flag, and
 * drives it through a view model obtained from Koin. The author id and donation type are handed to
 * the view model when they change. A tap asks the view model to open the donate link. Its loading
 * flow disables the button and replaces the icon and label with a progress indicator.
 */
package ru.renritec.multiplatform.shared.donatebutton.presentation

import android.multiplatform.shared.donate_button.generated.resources.Res
import android.multiplatform.shared.donate_button.generated.resources.donate_button_title
import android.multiplatform.shared.donate_button.generated.resources.ic_widget_donate
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.multiplatform.shared.uikit.ProgressIndicator
import java.util.Locale

/**
 * Shared blue for the border, the icon tint and both labels; the hex value is alpha-first ARGB, so
 * the leading FF makes it fully opaque.
 */
val CERULEAN = Color(0xFF00A1E7)

@Composable
fun DonateButton(
    modifier: Modifier = Modifier,
    authorId: Int?,
    donateType: DonateType,
    isTablet: Boolean,
) {
    // koinViewModel ties the model to the current view-model store owner, so recompositions reuse
    // the same instance.
    val model: DonateButtonViewModel = koinViewModel()
    // Collection runs only while the lifecycle is at least STARTED, and reading the value here
    // recomposes the button whenever loading toggles.
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    // Keyed on both parameters, so setParams runs on first composition and again only when
    // authorId or donateType changes, not on every recomposition; a null authorId is passed
    // through unchanged.
    LaunchedEffect(authorId, donateType) {
        model.setParams(authorId, donateType)
    }

    OutlinedButton(
        onClick = {
            model.openDonateLink()
        },
        modifier = (
            if (isTablet) {
                // The caller's modifier is extended rather than replaced, and the appium tag is
                // appended after either branch, so tests find the button in both layouts.
                modifier
                    .defaultMinSize(minWidth = 212.dp)
            } else {
                modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            }
        ).appiumTag("donate_button"),
        enabled = isLoading.not(),
        shape = RoundedCornerShape(
            if (isTablet) {
                10.dp
            } else {
                4.dp
            }
        ),
        border = BorderStroke(
            width = 1.dp,
            color = CERULEAN,
        ),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
        )
    ) {

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While loading, the button is already disabled and shows only the spinner.
            if (isLoading) {
                ProgressIndicator()
            } else {
                // The icon has no content description because the text next to it already labels
                // the button.
                Icon(
                    painter = painterResource(Res.drawable.ic_widget_donate),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .appiumTag("donate_button_icon"),
                    tint = CERULEAN,
                )

                if (isTablet) {
                    DonateTextForTablet()
                } else {
                    DonateTextForPhone()
                }
            }
        }
    }
}

@Composable
fun DonateTextForPhone() {
    // Upper-casing with Locale.ROOT keeps the result independent of device locale rules such as
    // the Turkish dotted i.
    Text(
        text = stringResource(Res.string.donate_button_title).uppercase(Locale.ROOT),
        modifier = Modifier
            .appiumTag("donate_button_text"),
        color = CERULEAN,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        ),
    )
}

@Composable
fun DonateTextForTablet() {
    // Keeps the title's own case and uses larger, heavier text with tighter letter spacing than
    // the phone variant.
    Text(
        text = stringResource(Res.string.donate_button_title),
        modifier = Modifier
            .appiumTag("donate_button_text"),
        color = CERULEAN,
        style = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = (-0.3).sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        ),
    )
}
