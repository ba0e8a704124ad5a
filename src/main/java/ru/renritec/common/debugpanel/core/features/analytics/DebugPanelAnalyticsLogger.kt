/*
 * Collects analytics events from the new tracker interface (AnalyticsPlatform) and the old one
 * (AnalyticsEventsLogger) into one in-memory list that a debug panel can observe through the
 * events StateFlow. Every tracking entry point returns early in production builds or while logging
 * is off, and otherwise passes into addEvent, which appends a timestamped AnalyticEvent. The
 * on/off flag is held in memory and persisted in a preferences DataStore. initPlatform loads the
 * flag asynchronously on the IO dispatcher, so events tracked before that read finishes are
 * ignored. setLoggingEnabled applies the flag at once and saves it in the background.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.analytics.old.core.manager.AnalyticsEventsLogger
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.save

class DebugPanelAnalyticsLogger(
    private val preferencesDataStoreProvider: () -> PreferencesDataStore,
    private val buildTypeProvider: BuildTypeProvider,
) : AnalyticsPlatform, AnalyticsEventsLogger {

    /**
     * The list is never trimmed. Each added event replaces the value with a copied list, so
     * collectors receive a new list instance per event.
     */
    val events: MutableStateFlow<List<AnalyticEvent>> = MutableStateFlow(emptyList())

    /**
     * Starts false, so every tracking call is dropped until initPlatform's read or
     * setLoggingEnabled sets it to true.
     */
    private var loggingEnabled: Boolean = false
    /**
     * SupervisorJob keeps a failed read or save from cancelling the other coroutines launched in
     * this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Lazy, so the provider is first invoked inside a coroutine launched by initPlatform or
     * setLoggingEnabled, not during construction.
     */
    internal val dataStore: Lazy<DataStore<Preferences>> = lazy { preferencesDataStoreProvider.invoke().dataStore }

    class AnalyticEvent(
        val name: String,
        val type: Type,
        val params: Map<String, String>?,
        val timestamp: Long,
    ) {
        enum class Type {
            NEW_TRACKER,
            OLD_TRACKER,
        }

        /**
         * A null params map and an empty one count as different events.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnalyticEvent) return false

            if (name != other.name) return false
            if (type != other.type) return false
            if (params != other.params) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnalyticEvent(name=$name, type=$type, params=$params, timestamp=$timestamp)"
        }

    }

    // The new analytics' media scope events.
    override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = trackEvent(eventName, params)

    fun trackEvent(eventName: String, params: Map<String, String>) {
        // Production builds never record, whatever the stored flag says.
        if (buildTypeProvider.isProductionBuild() || !loggingEnabled) return

        addEvent(eventName, params, AnalyticEvent.Type.NEW_TRACKER)
    }

    // The old analytics manager's events.
    override fun logEvent(eventName: String, parameters: Map<String, String>?) { trackOldEvent(eventName, parameters) }

    /**
     * Returns Unit on both paths. A null params map is stored as an empty map, so old-tracker
     * events always carry non-null params.
     */
    fun trackOldEvent(event: String, params: Map<String, String>?): Unit? {
        if (buildTypeProvider.isProductionBuild() || !loggingEnabled) return Unit

        addEvent(event, (params ?: emptyMap()), AnalyticEvent.Type.OLD_TRACKER)
        return Unit
    }

    override fun initPlatform() {
        scope.launch {
            loggingEnabled =
                dataStore.value.read(key = loggingEnabledKey, default = false)
        }
    }

    // Persists the flag and applies it at once (initPlatform reads it back at the next start).
    fun setLoggingEnabled(isEnabled: Boolean) {
        loggingEnabled = isEnabled
        scope.launch {
            dataStore.value.save(key = loggingEnabledKey, value = isEnabled)
        }
    }

    override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) {
        if (buildTypeProvider.isProductionBuild() || !loggingEnabled) return

        // The standard fields come first, then event.params, then defaultParams. mapOf keeps the
        // last value for a duplicate key, so a default pair ("screen_name", "Home") overrides the
        // event's own screenName.
        val allParams: Map<String, Any?> = mapOf(
            "event_action" to event.eventAction,
            "event_group" to event.eventGroup,
            "event_category" to event.eventCategory,
            "event_label" to event.eventLabel,
            "event_context" to event.eventContext,
            "screen_name" to event.screenName,
            *event.params,
            *defaultParams,
        )
        // Null values are dropped before conversion. For example, an event with eventLabel = null
        // ends up with no event_label key rather than a "null" string.
        val mapValues: Map<String, String> = allParams
            .filterValues { it != null }
            .mapValues { it.value?.toString() ?: "null" }
        addEvent(event.eventName, mapValues, AnalyticEvent.Type.NEW_TRACKER)
    }

    internal companion object {
        /**
         * The stored flag is found under this key name, so renaming it makes a saved setting read
         * back as the default false.
         */
        val loggingEnabledKey = booleanPreferencesKey("DEBUG_ANALYTIC_LOGGING_KEY")
    }

    private fun addEvent(event: String, mapValues: Map<String, String>, type: AnalyticEvent.Type) {
        val logEvent = AnalyticEvent(
            name = event,
            type = type,
            params = mapValues,
            timestamp = System.currentTimeMillis(),
        )
        // update retries its lambda if another thread changed the value in between, so concurrent
        // appends are not lost.
        events.update {
            it.toMutableList().apply {
                add(logEvent)
            }
        }
    }
}
