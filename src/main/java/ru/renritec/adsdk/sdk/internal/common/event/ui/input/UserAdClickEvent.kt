/*
 * UI input event for an ad click; it holds the Context only through a WeakReference, so the event
 * does not keep it alive.
 */
package ru.renritec.adsdk.sdk.internal.common.event.ui.input

import android.content.Context
import java.lang.ref.WeakReference

@JvmInline
internal value class UserAdClickEvent(val activity: WeakReference<Context>) : UiInputEvent
