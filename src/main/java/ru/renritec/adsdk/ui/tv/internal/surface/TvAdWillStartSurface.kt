/*
 * Shows the "ad will start soon" message pinned to the bottom-right of its area, lifted 144 dp
 * above the bottom edge, with its state supplied by a view model.
 */
package ru.renritec.adsdk.ui.tv.internal.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.adsdk.ui.common.viewmodel.AdWillStartViewModel
import ru.renritec.adsdk.ui.tv.internal.view.adwillstartview.AdWillStartView

/**
 * Поверхность отображения сообщения о **скором начале рекламы**.
 *
 * Содержит в себе вью компонент [ru.renritec.adsdk.ui.tv.internal.view.adwillstartview.AdWillStartView].
 *
 * @param modifier [Modifier] для [TvAdWillStartSurface].
 */
@Composable
fun TvAdWillStartSurface(
    modifier: Modifier = Modifier,
) {
    // The box's TopStart content alignment is only a default; the child's own BottomEnd alignment
    // overrides it, so the 144 dp bottom padding sets how high the message sits.
    Box(modifier = modifier.padding(bottom = 144.dp), contentAlignment = Alignment.TopStart) {
        // viewModel() returns the AdWillStartViewModel already held by the nearest
        // ViewModelStoreOwner or creates one, so recompositions reuse the same instance.
        AdWillStartView(
            modifier = Modifier.align(alignment = Alignment.BottomEnd),
            viewModel = viewModel<AdWillStartViewModel>(),
        )
    }
}
