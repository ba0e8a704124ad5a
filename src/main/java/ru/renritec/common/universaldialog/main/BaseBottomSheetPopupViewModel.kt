/*
 * Turns each Configuration passed to onConfigurationChanged into a ConfigurationState with tablet
 * and landscape flags, and emits it on a shared flow exposed read-only.
 */
package ru.renritec.common.universaldialog.main

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.core.utils.isTablet

open class BaseBottomSheetPopupViewModel : ViewModel() {

    /**
     * With the default settings there is no replay or buffer, so an event emitted while nobody
     * collects is lost, and emit suspends until current collectors take it.
     */
    private val configurationStateFlow = MutableSharedFlow<ConfigurationState>()
    val configurationState: SharedFlow<ConfigurationState> = configurationStateFlow.asSharedFlow()

    fun onConfigurationChanged(newConfig: Configuration): Job = viewModelScope.launch {
        // Only ORIENTATION_LANDSCAPE counts, so portrait and undefined orientation both give
        // false.
        val isLandscapeMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        configurationStateFlow.emit(
            ConfigurationState(
                isTablet = newConfig.isTablet(),
                isLandscapeMode = isLandscapeMode,
            )
        )
    }

    /**
     * Параметры текущей конфигурации экрана.
     * [isLandscapeMode] - используется ли альбомная ориентация
     */
    data class ConfigurationState(
        val isTablet: Boolean,
        val isLandscapeMode: Boolean,
    )
}
