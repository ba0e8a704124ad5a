/*
 * Shows a circular progress spinner only while the LoadingViewModel's visibility flow holds true,
 * so each new value from that flow adds or removes the spinner.
 */
package ru.renritec.player.ui.loading.common.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.player.ui.loading.common.viewmodel.LoadingViewModel

@Composable
fun LoadingIndicator(
    viewModel: LoadingViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading value below is what makes this composable recompose when the flow emits.
    val isLoading = viewModel.visibilityStateInternal.collectAsState()
    if (isLoading.value) {
        // Because size comes before padding, the outer box is 48 dp and the ring is drawn in the
        // inner 32 dp. When loading is false nothing is emitted, so no space is held.
        CircularProgressIndicator(
            modifier = modifier
                .size(48.dp)
                .padding(8.dp),
            color = Color(0xFF00A1E7),
        )
    }
}
