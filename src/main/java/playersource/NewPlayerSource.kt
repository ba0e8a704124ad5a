package playersource

import ru.renritec.rutubecore.manager.analytics.SourceFrom

/**
 * The screen a video is opened from in the player; null when the caller has none.
 */
data class NewPlayerSource(val sourceFrom: SourceFrom?)
