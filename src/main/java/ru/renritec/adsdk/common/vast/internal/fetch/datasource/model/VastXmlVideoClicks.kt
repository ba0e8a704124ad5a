/*
 * Models a VideoClicks element: one ClickThrough target URL plus any number of ClickTracking URLs,
 * each list entry wrapping one element's text.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * The Path annotation makes the Text read from the ClickThrough child rather than from VideoClicks
 * itself. ClickTracking elements sit directly inside VideoClicks, hence inline.
 */
@Root(name = "VideoClicks", strict = false)
internal class VastXmlVideoClicks @JvmOverloads constructor(
    @field:Text(data = true, required = false)
    @field:Path(value = "./ClickThrough")
    var clickTargetUrl: String? = null,
    @field:ElementList(name = "ClickTracking", type = VastXmlVideoClicks.ClickTracking::class, required = false, inline = true)
    var clickTrackingUrls: MutableList<ClickTracking>? = null,
) {

    @Root(name = "ClickTracking", strict = false)
    internal class ClickTracking(
        @field:Text(data = true, required = false)
        var url: String? = null
    )

}
