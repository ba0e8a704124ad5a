/*
 * Serializable screen arguments giving the content type, id and page type for one report.
 */
package ru.renritec.feedbackform.tv.domain

import java.io.Serializable
import ru.renritec.feedbackform.common.domain.pagetypes.PageType

data class ReportFormArgs(
    val contentType: ContentType,
    val pageType: PageType,
    val contentId: String,
    val tvClient: String = ""
) : Serializable {

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
