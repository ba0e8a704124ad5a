package ru.renritec.common.mediapicker.providers

import kotlinx.coroutines.channels.Channel
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

/**
 * Visible only inside this module. The media types whose picker is asked for: the root activity launches its content
 * picker for each request while it is started (written from that caller).
 */
internal interface MediaTypeProvider {
    val pickRequests: Channel<MediaType>
}
