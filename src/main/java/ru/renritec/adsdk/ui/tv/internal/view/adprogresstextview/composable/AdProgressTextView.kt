/*
 * Shows the view model's played-progress text as a tagged text element. Collecting the state makes
 * the composable recompose on each new value.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adprogresstextview.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import ru.renritec.adsdk.ui.tv.internal.uikit.DefaultText
import ru.renritec.adsdk.ui.tv.internal.view.adprogresstextview.viewmodel.AdProgressTextViewModel

@Composable
internal fun AdProgressTextView(
    modifier: Modifier = Modifier,
    viewModel: AdProgressTextViewModel
) {
    AdProgressTextViewInternal(
        modifier,
        text = viewModel.playedProgress.collectAsState().value,
    )
}

@Composable
internal fun AdProgressTextViewInternal(
    modifier: Modifier = Modifier,
    text: String?,
) {
    // Null, empty or whitespace-only text renders nothing.
    if (text.isNullOrBlank()) return
    DefaultText(
        modifier = modifier,
        appiumTextTag = "ad_duration_text",
        text = text,
    )
}
