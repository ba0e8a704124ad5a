// Creates the live streaming screen's StreamingController; written from its caller (LiveStreamingFragment).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import android.content.Context
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming.StreamingController

internal fun streamingController(context: Context): StreamingController = StreamingController(context)
