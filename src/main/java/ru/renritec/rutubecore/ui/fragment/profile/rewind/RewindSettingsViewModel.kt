/*
 * Keeps the forward and backward rewind durations for a settings screen, seeded from preferences
 * and edited only in memory until Save writes them back. uiState holds two option rows from
 * buildOptions plus a picker: its item list, visibility and which direction it edits. Clicking a
 * row fills the picker from getRewindSteps. Picking an item goes through onAction as ValueChanged,
 * which updates the matching field, rebuilds the rows and sends analytics. Dismiss and hideOptions
 * only close the picker, and Back leaves without saving.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import ru.renritec.app.ui.Router
import unnamed.AppPreferences
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import analytics.AnalyticsManager
import settings.SettingsItem
import settings.TitlePart
import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.utils.getRewindSteps

class RewindSettingsViewModel(
    private val prefs: AppPreferences,
    private val analyticsManager: AnalyticsManager,
    private val router: Router,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel() {

    /**
     * These two fields must stay above uiState. Property initializers run in order, and
     * buildOptions reads them while uiState is being built, so moving them below would show 0 in
     * both rows.
     */
    private var forwardSeconds: Int = prefs.getDoubleTap()
    private var backwardSeconds: Int = prefs.getBackwardSeconds()

    private val uiState = MutableStateFlow(
        RewindSettingsState(
            options = buildOptions(),
            isVisible = false,
            values = persistentListOf(),
            isForward = false,
            selectedForward = 0,
            selectedBackward = 0,
        )
    )
    /**
     * Read-only view of the state, so only this class can change it.
     */
    val state: StateFlow<RewindSettingsState>
        get() = uiState.asStateFlow()

    /**
     * Returns true only when an open picker was closed, and false when there was nothing to hide.
     */
    fun hideOptions(): Boolean {
        if (uiState.value.isVisible) {
            uiState.update {
                it.copy(isVisible = false)
            }
            return true
        }
        return false
    }

    fun onAction(action: RewindSettingsAction) {
        when (action) {
            is RewindSettingsAction.ValueChanged -> {
                val state = uiState.value
                // isForward is set by whichever row was last clicked. Before any click it is
                // false, so a value would go to the backward duration.
                if (state.isForward) {
                    // A value equal to the current one is ignored, so the rows are not rebuilt and
                    // no analytics event is sent.
                    if (forwardSeconds != action.value) {
                        forwardSeconds = action.value
                        uiState.update { it.copy(options = buildOptions()) }
                        sendRewindAnalytics()
                    }
                } else {
                    if (backwardSeconds != action.value) {
                        backwardSeconds = action.value
                        uiState.update { it.copy(options = buildOptions()) }
                        sendRewindAnalytics()
                    }
                }
            }

            RewindSettingsAction.Dismiss -> {
                uiState.update {
                    it.copy(isVisible = false)
                }
            }

            // Both durations are written, even if only one changed or neither did, and then the
            // screen is left.
            RewindSettingsAction.Save -> {
                prefs.setDoubleTap(forwardSeconds)
                prefs.setBackwardSeconds(backwardSeconds)
                router.back()
            }
            // Edits live only in the two fields, so leaving here drops any unsaved changes.
            RewindSettingsAction.Back -> {
                router.back()
            }
        }
    }

    /**
     * Each row shows a title, the current number of seconds and a trailing part. Each row is bound
     * to its own click handler, which opens the picker for that direction.
     */
    private fun buildOptions() = persistentListOf(
        SettingsItem.Option(
            persistentListOf(
                TitlePart.Text(resourcesProvider.getString(R.string.rewind_settings_forward_title), 6),
                TitlePart.Text(forwardSeconds.toString(), 4),
                TitlePart.Trailing,
            ),
            ::onForwardClick,
            1,
        ),
        SettingsItem.Option(
            persistentListOf(
                TitlePart.Text(resourcesProvider.getString(R.string.rewind_settings_backward_title), 6),
                TitlePart.Text(backwardSeconds.toString(), 4),
                TitlePart.Trailing,
            ),
            ::onBackwardClick,
            1,
        ),
    )

    /**
     * The picker item equal to forwardSeconds is marked selected. selectedForward records the
     * value at the time the picker opened.
     */
    private fun onForwardClick() {
        uiState.update { state ->
            state.copy(
                isVisible = true,
                values = getRewindSteps().map { value ->
                    PickerItem(
                        SettingsItem.Value(
                            value = value.toString(),
                            isSelected = forwardSeconds == value,
                            onClick = {
                                onAction(RewindSettingsAction.ValueChanged(value))
                            },
                        )
                    )
                }.toImmutableList(),
                isForward = true,
                selectedForward = forwardSeconds,
            )
        }
    }

    private fun onBackwardClick() {
        uiState.update { state ->
            state.copy(
                isVisible = true,
                values = getRewindSteps().map { step ->
                    // Backward steps are shown as negative values
                    val value = -step
                    // Worked example: a step of 10 shows as "-10" and is selected only when
                    // backwardSeconds is -10, so backward durations are stored and compared as
                    // negative numbers.
                    PickerItem(
                        SettingsItem.Value(
                            value = value.toString(),
                            isSelected = backwardSeconds == value,
                            onClick = {
                                onAction(RewindSettingsAction.ValueChanged(value))
                            },
                        )
                    )
                }.toImmutableList(),
                isForward = false,
                selectedBackward = backwardSeconds,
            )
        }
    }

    /**
     * Sends both current durations each time one changes, before any Save, so the event can report
     * values that are never persisted.
     */
    private fun sendRewindAnalytics() {
        analyticsManager.sendEvent(
            "profile_rewind",
            mapOf(
                "user_id" to analyticsManager.getUserId(),
                "cid" to analyticsManager.getCid(),
                "forward" to forwardSeconds.toString(),
                "back" to backwardSeconds.toString(),
            )
        )
    }
}
