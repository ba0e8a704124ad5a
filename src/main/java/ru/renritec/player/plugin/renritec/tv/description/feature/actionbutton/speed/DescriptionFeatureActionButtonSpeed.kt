/*
 * Provides the playback-speed action button for the description screen. The button shows the
 * player's current speed as a label such as "1.5x" and opens the speed screen when clicked.
 * Visibility is a separate flag that initialize sets and clear resets. The label state starts
 * collecting eagerly on a Default-dispatcher scope when the object is constructed, so it follows
 * speed changes even while the button is hidden.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.speed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.renritec.common.navigation.routers.SpeedRouter
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DescriptionFeatureActionButtonSpeed(
    private val speedRouter: SpeedRouter,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : DescriptionPluginFeatureActionButton {

    override val featureId: String = "ActionButtonSpeed"

    /**
     * The pattern keeps at most two decimals and drops trailing zeros, so 1.0 becomes "1", 1.25
     * stays "1.25" and 1.333 becomes "1.33".
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat("#.##")
    }

    private val featureScope = CoroutineScope(Dispatchers.Default)

    private val isButtonVisibleFlow = MutableStateFlow(false)
    override val isButtonVisible: StateFlow<Boolean> = isButtonVisibleFlow.asStateFlow()

    /**
     * Null speeds are filtered out, so the label keeps its last known value, and it reads "1x"
     * until the first speed arrives.
     */
    private val featureState: StateFlow<FeatureState> = playerEventsHolder.currentVideoSpeed
        .filterNotNull()
        .map { speed ->
            FeatureState(
                buttonText = "${decimalFormat.format(speed.toFloat())}x"
            )
        }
        .stateIn(featureScope, SharingStarted.Eagerly, FeatureState())

    // The speed button is shown only for content that is known not to be a live stream
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        isButtonVisibleFlow.value = params.playInfo.isLivestream == false
    }

    override suspend fun clear() {
        // Only visibility is reset here; the speed label flow keeps running.
        isButtonVisibleFlow.value = false
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // Lifecycle-aware collection recomposes the button whenever the formatted speed changes.
        val featureState = featureState.collectAsStateWithLifecycle()
        SimpleActionButton(
            modifier = modifier,
            title = stringResource(R.string.speed_button_title),
            buttonType = ButtonType.Text(featureState.value.buttonText),
            onClick = { speedRouter.toSpeedScreenRouter() }
        )
    }
}
