/*
 * Debug-panel testing feature that keeps the streaming settings state, stores it as a JSON string
 * in a DataStore, and publishes the derived AdvancedConfiguration to StreamIdHolder.config. On
 * creation it launches a load on the given scope. The load reads the stored string, decodes it,
 * falls back to defaults if decoding fails, then publishes the config. The screen sends every edit
 * through onStateChanged, which swaps the Compose state at once, then saves and republishes on the
 * scope. Reset follows the same path with a fresh default state.
 */
package ru.renritec.app.ui.fragment.streaming.debug

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import debugpanel.Feature
import debugpanel.FeatureType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.streaming.debug.fragment.DebugStreamingFragment
import ru.renritec.main.feature.videostreaming.runtime.AdvancedConfiguration
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesProviderImpl
import ru.renritec.mutliplatform.core.localstorage.preferences.readPreference
import ru.renritec.mutliplatform.core.localstorage.preferences.writePreference

/**
 * Фича для дебага стриминга
 */
class DebugVideoStreamingFeature(
    private val router: NewRootActivityRouter,
    private val preferencesDataStoreProvider: PreferencesProvider,
    private val coroutineScope: CoroutineScope
) : Feature {

    /**
     * The provider is cast to PreferencesProviderImpl, so any other implementation throws
     * ClassCastException on first access. Lazy delays creating the store until the first read or
     * write.
     */
    private val dataStore: DataStore<Preferences> by lazy {
        (preferencesDataStoreProvider as PreferencesProviderImpl).createDataStore(
            name = STORAG_NAME,
            migrations = emptyList()
        )
    }

    /**
     * Backed by mutableStateOf, so FeatureScreen recomposes each time the whole state object is
     * replaced.
     */
    private var state by mutableStateOf(DebugVideoSteamingFeatureState())
    private var savedState = ""

    override val type = FeatureType.TESTING
    override val titleResId: Int = R.string.debug_panel_testing_streaming_title

    init {
        coroutineScope.launch {
            // When nothing is stored yet, the fallback is the serialized default state, so the
            // decode below still gets valid JSON.
            savedState = dataStore.readPreference(
                STATE_KEY, Json.Default.encodeToString(
                    serializer = DebugVideoSteamingFeatureState.serializer(),
                    DebugVideoSteamingFeatureState()
                )
            )
            // Corrupt or incompatible JSON turns into null here, and the default state is used
            // instead. The stored string is left as it was until the next change.
            state = runCatching {
                Json.Default.decodeFromString(
                    deserializer = DebugVideoSteamingFeatureState.serializer(),
                    savedState
                )
            }.getOrNull() ?: DebugVideoSteamingFeatureState()
            StreamIdHolder.config = configureConfig(state)
        }
    }

    private fun configureConfig(state: DebugVideoSteamingFeatureState): AdvancedConfiguration {
        // In advanced mode the user's full configuration is used as-is. Otherwise only the url is
        // kept from it, and every other field comes from the state's default values.
        return if (state.isAdvancedSettings) {
            state.advancedConfiguration
        } else {
            AdvancedConfiguration(
                url = state.advancedConfiguration.url,
                audioCodec = state.defaultAudioCodec,
                videoCodec = state.defaultVideoCodec,
                videoRotation = state.defaultVideoRotation,
                fallbackStrategy = state.defaultFallbackStrategy,
                audioQuality = state.defaultAudioQuality,
                videoQuality = state.defaultVideoQuality
            )
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun onResetClick() {
        onStateChanged(DebugVideoSteamingFeatureState())
    }

    private fun onRouteClick() {
        router.pushFragment { DebugStreamingFragment() }
    }

    /**
     * The UI state updates synchronously. Saving and publishing the config happen later on
     * coroutineScope, so StreamIdHolder.config can briefly lag behind what the screen shows.
     */
    private fun onStateChanged(state: DebugVideoSteamingFeatureState) {
        this.state = state
        coroutineScope.launch {
            savedState = Json.Default.encodeToString(
                serializer = DebugVideoSteamingFeatureState.serializer(),
                state
            )
            dataStore.writePreference(STATE_KEY, savedState)
            StreamIdHolder.config = configureConfig(state)
        }
    }

    @Composable
    override fun FeatureScreen() {
        DebugVideoStreamingFeatureScreen(
            state = state,
            onRouteClick = ::onRouteClick,
            onReset = ::onResetClick,
            onStateChanged = ::onStateChanged,
        )
    }

    override val isRootScrollingEnabled: Boolean
        get() = true

    override val isShowRootAppBar: Boolean
        get() = true

    public companion object {
        /**
         * The DataStore file name. Renaming it starts from an empty store, so the load falls back
         * to defaults.
         */
        private const val STORAG_NAME: String = "DebugVideoStreamingFeature"
        private val STATE_KEY = stringPreferencesKey("state")
    }
}
