/*
 * Renders a loading state for the playlist feature: a stateless widget that always reports itself
 * as loading, does nothing on initialize or clear, and draws only an episodes shimmer.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.EpisodesShimmerView

object DescriptionFeaturePlaylistLoading : DescriptionPluginFeatureWidget {

    override val featureId: String = "FeatureNestedRecommendationsLoaded"

    override val isFeatureLoading: Boolean = true

    /**
     * There is no state to set up or release, so initialize and clear can run in any order, or
     * repeatedly.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) = Unit

    override suspend fun clear() = Unit

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (focused: Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit
    ) {
        // The modifier and both callbacks are ignored, so the caller's layout and focus handling
        // never reach the shimmer.
        EpisodesShimmerView()
    }
}
