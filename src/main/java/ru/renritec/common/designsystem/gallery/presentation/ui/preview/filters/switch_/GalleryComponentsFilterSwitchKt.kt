/*
 * Composable that renders nothing itself and reports a switch filter: it remembers a checked flag
 * that starts at false and hands the caller a copy of the model carrying that flag.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.preview.filters.switch_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import filtermodel.FilterModel

@Composable
fun GalleryComponentsFilterSwitch(
    model: FilterModel.Switch<Any>,
    onCheckedChange: (Any) -> Unit,
) {
    val isChecked by remember {
        mutableStateOf(false)
    }
    // Wrapped so the running effect calls the newest callback passed in, without restarting when
    // only the lambda changes.
    val latestOnCheckedChange by rememberUpdatedState(onCheckedChange)

    // Reports the model with the current switch state whenever it changes
    LaunchedEffect(isChecked) {
        latestOnCheckedChange(model.copy(value = isChecked))
    }
}
