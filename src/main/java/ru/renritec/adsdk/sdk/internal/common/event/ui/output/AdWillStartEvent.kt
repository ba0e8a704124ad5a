/*
 * UI output event carrying an optional Ms value; the shared empty instance holds a null value.
 */
package ru.renritec.adsdk.sdk.internal.common.event.ui.output

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

@JvmInline
internal value class AdWillStartEvent(val ms: Ms?) : UiOutputEvent {

    companion object {

        val empty = AdWillStartEvent(ms = null)
    }
}
