/*
 * Stands in for the recommendations widget while it is loading: it always reports itself as
 * loading and draws an episode shimmer. It holds no state, so initialize and clear do nothing.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.EpisodesShimmerView

object DescriptionFeatureRecommendationsLoading : DescriptionPluginFeatureWidget {

    override val featureId: String = "FeatureNestedRecommendationsLoading"

    /**
     * Constant true, unlike a real feature, so this object always reads as loading.
     */
    override val isFeatureLoading: Boolean = true

    override suspend fun initialize(params: RenritecDescriptionParameters) = Unit

    override suspend fun clear() = Unit

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit,
    ) {
        // The modifier and both callbacks are ignored; the shimmer is called with no arguments.
        EpisodesShimmerView()
    }

}
