/*
 * UI input event that carries one MrcEvent from the public UI model.
 */
package ru.renritec.adsdk.sdk.internal.common.event.ui.input

import ru.renritec.adsdk.api.ui.model.MrcEvent

internal data class MrcUiEvent(val mrcEvent: MrcEvent) : UiInputEvent
