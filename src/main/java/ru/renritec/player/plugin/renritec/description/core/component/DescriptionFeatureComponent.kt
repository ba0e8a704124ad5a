// Written from its callers (the landscape fullscreen panel and its preview button): a description feature with a
// button on the player's panel; the panel keys each button by key() and tags it by tag().
package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.description.core.DescriptionEvent

interface DescriptionFeatureComponent {
    /** Reloads the feature's data; nothing by default. */
    suspend fun refresh() {}

    /** Told when another video opens; nothing by default. */
    suspend fun onVideoChanged(
        videoId: String,
        authorId: String?,
        isLive: Boolean,
        playInfoSource: PlayInfoProvider.PlayInfoSource
    ) {}

    suspend fun clear()

    fun tag(): String

    fun key(): String

    /** Handles a description event; nothing by default. */
    suspend fun onEvent(event: DescriptionEvent) {}

    fun visibility(): StateFlow<Boolean>

    fun isSelected(): Boolean = false

    fun isHighlighted(): Boolean = false

    @Composable
    fun FeaturePlayerPanelButton(modifier: Modifier)
}
