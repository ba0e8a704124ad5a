/*
 * Maps a resource to 1 if it is a livestream, else 0, including null.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.showcase.data.model.resource.RtResourceResult

object AnalyticsUtils {

    fun isStream(resource: RtResourceResult?): Int {
        return if (resource?.isLivestreamNotNull() == true) 1 else 0
    }
}
