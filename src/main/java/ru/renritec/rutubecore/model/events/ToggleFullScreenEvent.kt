package ru.renritec.rutubecore.model.events

import ru.renritec.rutubeplayer.model.RtVideo

/**
 * toFull = true: переход в полноэкранный режим
 * toFull = false: возврат из полноэкранного режима
 */
data class ToggleFullScreenEvent(private val toFull: Boolean, val video: RtVideo)
