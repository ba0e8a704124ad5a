/*
 * Wraps a progress StateFlow in its own type, usually without a wrapper object.
 */
package ru.renritec.uikit.tv.views.videoview

import kotlinx.coroutines.flow.StateFlow

@JvmInline
value class VideoProgressState(val progress: StateFlow<Float>)
