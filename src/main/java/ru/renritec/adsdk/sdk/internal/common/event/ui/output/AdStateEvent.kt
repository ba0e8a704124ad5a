/*
 * UI output event carrying optional playing-ad info; the shared empty instance holds a null state.
 */
package ru.renritec.adsdk.sdk.internal.common.event.ui.output

import ru.renritec.adsdk.api.ui.model.PlayingAdInfo

@JvmInline
internal value class AdStateEvent(val state: PlayingAdInfo?) : UiOutputEvent {

    companion object {

        val empty = AdStateEvent(state = null)
    }
}
