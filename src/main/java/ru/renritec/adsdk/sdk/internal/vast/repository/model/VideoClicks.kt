/*
 * Reads a VideoClicks element: the path puts the text of its ClickThrough child into
 * clickTargetUrl, and each ClickTracking child directly beneath adds one entry to the list.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "VideoClicks", strict = false)
class VideoClicks @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    @field:Path("./ClickThrough")
    var clickTargetUrl: String? = null,


    @field:ElementList(required = false, inline = true, name = "ClickTracking", type = ClickTracking::class)
    var clickTrackingUrls: List<ClickTracking>? = null
)
