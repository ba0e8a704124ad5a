/*
 * Publishes analytics events to collectors of a shared flow. sendEvent stamps each event with a
 * version string and emits it from a coroutine on the injected dispatcher, so the caller returns
 * at once. With no replay or extra buffer, an event sent while nobody collects is lost; otherwise
 * emit suspends until every collector has taken it.
 */
package ru.renritec.adsdk.sdk.internal.core.analytics.repository

import ru.renritec.adsdk.sdk.internal.core.analytics.model.AdAnalyticsEventInternal as AnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher as EmitDispatcher
import ru.renritec.adsdk.sdk.internal.core.dataproviders.repository.DataProvidersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class AnalyticsRepositoryImpl(
    dataProvidersRepository: DataProvidersRepository,
    emitDispatcher: EmitDispatcher,
) : AnalyticsRepository {

    private val scope = CoroutineScope(SupervisorJob() + emitDispatcher)

    private val mutableEvents: MutableSharedFlow<AnalyticsEvent> =
        MutableSharedFlow(onBufferOverflow = BufferOverflow.SUSPEND)
    override val events = mutableEvents.asSharedFlow()

    /**
     * Chosen once at construction: the fixed string only when a version provider is present.
     */
    private val sdkVersion = if (dataProvidersRepository.sdkVersionProvider != null) {
        "android_1.7.0"
    } else {
        ""
    }

    override fun sendEvent(event: AnalyticsEvent) {
        // The caller's own event object is changed here, so subscribers receive that same instance
        // carrying the stamp.
        event.params.sdkVersion = sdkVersion
        event.toString()
        scope.launch {
            mutableEvents.emit(event)
        }
    }
}
