/*
 * Sealed base for UI input events, so every implementation stays in this package and module.
 */
package ru.renritec.adsdk.sdk.internal.common.event.ui.input

import ru.renritec.adsdk.sdk.internal.common.event.Event

sealed interface UiInputEvent : Event
