/*
 * Sealed base for UI output events, so every implementation stays in this package and module.
 */
package ru.renritec.adsdk.sdk.internal.common.event.ui.output

import ru.renritec.adsdk.sdk.internal.common.event.Event

sealed interface UiOutputEvent : Event
