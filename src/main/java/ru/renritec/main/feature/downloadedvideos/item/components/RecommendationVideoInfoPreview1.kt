/*
 * Declares an IDE preview that places nothing inside the RenritecThemeDayNight composable wrapper.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview
@Composable
private fun RecommendationVideoInfoPreview() {
    RenritecThemeDayNight {
    }
}
