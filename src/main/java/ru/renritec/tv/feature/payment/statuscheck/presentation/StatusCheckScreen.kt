/*
 * Shows the payment status-check screen while a check runs. It gets StatusCheckViewModel from
 * Koin, starts the model's check after the first frame, and sends back presses to the model. It
 * then picks a loader from isFromPlayer: StatusCheckLoader, a centred spinner with a caption, when
 * opened from the player, or the shared TvFullscreenLoader otherwise.
 */
package ru.renritec.tv.feature.payment.statuscheck.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.loaders.TvFullscreenLoader
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun StatusCheckScreen() {
    val model = koinViewModel<StatusCheckViewModel>()
    val fromPlayer = model.isFromPlayer

    // Keyed on Unit, so init runs once while the screen stays composed, not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        // Start the check once the first frame has been produced
        withFrameNanos { model.init() }
    }

    // Takes over system back while this screen is composed, so the model decides what back does.
    BackHandler {
        model.onBackClick()
    }

    if (fromPlayer) {
        StatusCheckLoader()
    } else {
        TvFullscreenLoader()
    }
}

/**
 * The caller's modifier comes before fillMaxSize, so callers can add to it but the column still
 * fills its available space.
 */
@Composable
fun StatusCheckLoader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(80.dp),
            color = RenritecColor.blue,
            strokeWidth = 8.dp,
            strokeCap = StrokeCap.Square
        )

        VerticalSpacer(30.dp)

        // The caption string comes from the uikit module's resources, not this feature's.
        Text(
            text = stringResource(R.string.subscription_loader_fromPlayer),
            color = RenritecColor.white,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            letterSpacing = 0.em,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}
