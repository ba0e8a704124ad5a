/*
 * Wraps one feed response in a data class, giving value equality and copy.
 */
package ru.renritec.app.ui.model

import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse

data class ProjectInfo(val project: RtFeedResponse)
