/*
 * Represents the serial content feature during loading: it reports itself as loading and draws
 * only the episode shimmer, ignoring the modifier and both callbacks passed to its widget.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget

/**
 * Состояние загрузки фичи сериального контента, отображает шиммер
 */
internal object DescriptionFeatureSerialContentLoading : DescriptionPluginFeatureWidget {
    override val featureId = "FeatureNestedRecommendationsLoaded"
    override val isFeatureLoading = true

    /**
     * With no state and no loaded data, clear and initialize have nothing to do and return at
     * once.
     */
    override suspend fun clear() = Unit

    override suspend fun initialize(params: RenritecDescriptionParameters) = Unit

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit,
    ) {
        EpisodesShimmerView()
    }
}
