/*
 * Connects a "top" action button on a description screen to a TopController. `initialize` wraps
 * the raw parameters and passes the like/dislike flags and ids to the controller, then copies the
 * controller's checked flag into `checkedState`; `clear` and `release` reset both. The composable
 * reads the controller's state to choose the filled or outlined icon and forwards clicks to the
 * controller. It also handles controller events by showing popups, setting a rate-us trigger or
 * opening authorization. `descriptionId` is stored by `updateDescription` and read during event
 * handling, so events that need it do nothing useful before the first update.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.top

import ru.renritec.multiplatform.navigation.AuthRouter.AuthSource
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.renritec.common.rateus.RateUsTrigger
import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.multiplatform.shared.video.top.controller.TopController
import ru.renritec.multiplatform.shared.video.top.controller.TopControllerEvent
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.R
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton
import ru.renritec.uikit.utils.collectAsEventWithScope
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DescriptionFeatureActionButtonTop(
    private val authRouter: AuthRouter,
    private val topController: TopController,
    private val popupNotificationManager: PopupNotificationManager,
    private val rateUsTriggersMemoryDataSource: RateUsTriggersMemoryDataSource,
) : ActionButtonFeature {

    override val featureId: String = "ActionButtonTop"
    val featureKey: String
        get() = featureId
    val isEnabled: Boolean = false

    val isHidden: Boolean = false

    /**
     * Starts as true because `isHidden` is false, and nothing in this class changes it afterwards.
     */
    override val visibleState: StateFlow<Boolean> = MutableStateFlow(!isHidden)

    /**
     * Stays null until `updateDescription` runs, and `clear` does not reset it.
     */
    private var descriptionId: String? = null

    private val checkedState = MutableStateFlow(false)
    val checkedFlow: StateFlow<Boolean> = checkedState.asStateFlow()

    suspend fun processAction(
        actionType: String,
        userId: String?,
        sourceName: String?,
        ageLimit: Boolean,
        authSource: AuthSource,
    ) {

    }

    fun validateParams(params: DescriptionParams) {
    }

    /**
     * Converts the plugin parameters into `DescriptionParams` and reuses the same update path used
     * for later refreshes.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) = updateDescription(DescriptionParams(params))

    suspend fun updateDescription(params: DescriptionParams) {
        descriptionId = params.descriptionId
        topController.update(
            params.details.isLiked,
            params.details.isDisliked,
            params.descriptionId,
            params.details.videoId,
            params.details.authorId
        )
        // Read only after `update`, so the checked flag reflects the values just passed in.
        checkedState.value = topController.isChecked()
    }

    override suspend fun clear() {
        topController.clear()
        // Reset here so `checkedFlow` does not keep reporting the previous description's state.
        checkedState.value = false
    }

    suspend fun clearAndReset() {
        clear()
    }

    /**
     * Release and clear do the same work, since `clearAndReset` only calls `clear`.
     */
    override suspend fun release() = clearAndReset()

    @Composable
    override fun ActionButton(modifier: Modifier) {
        val state = topController.state.collectAsStateWithLifecycle()
        // Runs on every recomposition, so `checkedFlow` follows the controller state while the
        // button is shown.
        checkedState.value = state.value.isChecked
        IconTextButton(
            modifier = modifier,
            icon = if (state.value.isActive) R.drawable.ic_top_filled else R.drawable.ic_top_outlined,
            text = stringResource(R.string.top_button),
            onClick = { topController.onClick() },
        )

        topController.events.collectAsEventWithScope { action ->
            when (action) {
                is TopControllerEvent.ShowMessage -> {
                    // The rating trigger is set only if the state is active when the message
                    // arrives; before any update the trigger gets an empty description.
                    if (topController.state.value.isActive) {
                        rateUsTriggersMemoryDataSource.setCurrentTrigger(
                            RateUsTrigger.Rating(
                                description = descriptionId ?: ""
                            )
                        )
                        RateUsTriggersMemoryDataSource.isShowRateUs.value = true
                    }
                    // The popup is shown whether or not the rate-us trigger was set.
                    popupNotificationManager.showNotification(action.value)
                }
                // With no stored description id, this event is ignored.
                TopControllerEvent.ShowAuthorizationScreen -> descriptionId?.let {
                    // Launched in the coroutine scope that `collectAsEventWithScope` provides to
                    // this lambda.
                    launch {
                        authRouter.toAuthorization(AuthRouter.AuthSource.Top(it), true)
                    }
                }
            }
        }
    }
}
