/*
 * Draws a full-screen error card with a decorative bird image, a centered title and subtitle, and
 * one button whose click goes straight to the caller's callback. The card takes its colors from
 * MaterialTheme, including the extendedColors value whiteToPrimary for the background. Two
 * previews render the card with sample strings, one in the default mode and one with the night
 * uiMode.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.rutubecore.R
import ru.renritec.uikit.theme.extendedColors

/**
 * All text is supplied by the caller, and the composable keeps no state of its own. Each
 * recomposition redraws from the current arguments, and a tap does nothing beyond calling onClick.
 */
@Composable
fun ErrorStub(
    title: String,
    subtitle: String,
    buttonTitle: String,
    onClick: () -> Unit,
) {
    // Modifier order matters here: padding comes before clip and background, so the rounded,
    // colored card sits 16.dp inside the parent's edges instead of filling it. Swapping them would
    // paint the background under the margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(16.dp)
            .clip(shape = RoundedCornerShape(15.dp))
            .background(color = MaterialTheme.extendedColors.whiteToPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(Center) on the Column overrides the Box's TopStart content alignment, so the
        // content block sits in the middle of the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .align(alignment = Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes the image decorative, so accessibility services skip
            // it.
            Image(
                painter = painterResource(id = R.drawable.ic_bird_stub),
                contentDescription = null,
                modifier = Modifier.size(112.dp),
            )
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 12.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(bottom = 12.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.25.sp,
                textAlign = TextAlign.Center
            )
            Button(
                onClick = onClick,
                modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Kotlin's uppercase() uses the root locale, so callers pass the label in normal
                // case and get the same result on every device language.
                Text(
                    text = buttonTitle.uppercase(),
                    fontWeight = FontWeight.W500,
                )
            }
        }
    }
}

@Preview
@Composable
private fun ChatStub_Preview_Light() {
    ThemedPreview {
        ErrorStub(
            title = "Title",
            subtitle = "Subtitle",
            buttonTitle = "Button",
            onClick = {},
        )
    }
}

/**
 * This preview repeats the light one but sets the night uiMode, so both color variants can be
 * compared.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ChatStub_Preview_Dark() {
    ThemedPreview {
        ErrorStub(
            title = "Title",
            subtitle = "Subtitle",
            buttonTitle = "Button",
            onClick = {},
        )
    }
}
