/*
 * Feed item wrapping a project's feed response and two hide flags, styled by the project-info cell
 * style from Koin's root scope; equality and hashing follow the response id only.
 */
package ru.renritec.rutubecore.model.feeditems.tv

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import org.koin.core.context.GlobalContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.showcase.data.model.RtFeedResponse

class ProjectInfoFeedItem(
    val info: RtFeedResponse?,
    val hideDescription: Boolean,
    val hideReportButton: Boolean
) : FeedItem(
    null,
    cellStyle = run {
        CoreApplication.appContext
        (GlobalContext.get()
            .scopeRegistry
            .rootScope
            .get(CellStylesProvider::class, null, null) as CellStylesProvider)
            .projectInfo()
    },
    null
) {

    override fun uniqueId(): String? {
        return info?.id?.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Hide flags are ignored, and two items with null info both have a null id and so are
        // equal.
        return other is ProjectInfoFeedItem && other.uniqueId() == uniqueId()
    }

    override fun hashCode(): Int {
        return uniqueId()?.hashCode() ?: 0
    }

}
