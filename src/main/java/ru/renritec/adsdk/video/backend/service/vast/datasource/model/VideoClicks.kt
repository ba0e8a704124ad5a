/*
 * Reads VideoClicks: the ClickThrough child's text goes to clickTargetUrl through the path
 * mapping, and each ClickTracking child directly inside becomes one list entry.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "VideoClicks", strict = false)
internal class VideoClicks(
        @field:Path("./ClickThrough")
        @field:Text(required = false, data = true)
        var clickTargetUrl: String? = null,

        @field:ElementList(inline = true, name = "ClickTracking", required = false, type = ClickTracking::class)
        var clickTrackingUrls: List<ClickTracking>? = null)
