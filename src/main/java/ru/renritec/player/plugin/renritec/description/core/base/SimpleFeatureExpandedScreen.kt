// Written from its callers (the description features with a screen, as the TV program feature, and the player screen
// that draws the screens): a feature whose screen opens under the portrait player or over the fullscreen one.
package ru.renritec.player.plugin.renritec.description.core.base

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.base.utils.PortraitTargetPlayerPauseStrategy
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen

abstract class SimpleFeatureExpandedScreen(
    val config: Config,
) : DescriptionPluginFeatureExpandedScreen {

    data class Config(val pauseStrategy: PortraitTargetPlayerPauseStrategy)

    /** The feature's work; it lives as long as the feature. */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val portraitOpened = MutableStateFlow(false)
    private val fullscreenOpened = MutableStateFlow(false)

    val isPortraitScreenOpened: StateFlow<Boolean> = portraitOpened
    val isFullscreenScreenOpened: StateFlow<Boolean> = fullscreenOpened

    /** Takes the opened content. */
    abstract suspend fun onContentChanged(params: DescriptionParams)

    @Composable
    abstract fun FeatureScreenHeader(target: DescriptionPluginFeatureExpandedScreen.ScreenTarget)

    @Composable
    abstract fun FeatureScreenContent(target: DescriptionPluginFeatureExpandedScreen.ScreenTarget)

    /** Opens the screen under the portrait player (the description's action buttons are there). */
    fun openScreen() {
        portraitOpened.value = true
    }

    fun hide() {
        portraitOpened.value = false
        fullscreenOpened.value = false
    }

    fun closeScreen() = hide()

    override suspend fun initialize(params: RenritecDescriptionParameters) = onContentChanged(DescriptionParams(params))

    override suspend fun release() = clear()

    @Composable
    override fun Content(modifier: Modifier, target: DescriptionPluginFeatureExpandedScreen.ScreenTarget) {
        val opened = (if (target.isFullscreenMode) fullscreenOpened else portraitOpened).collectAsState().value
        if (!opened) return
        Column(modifier) {
            FeatureScreenHeader(target)
            FeatureScreenContent(target)
        }
    }
}
