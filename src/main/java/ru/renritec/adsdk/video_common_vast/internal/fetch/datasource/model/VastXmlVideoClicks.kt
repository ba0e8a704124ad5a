/*
 * Maps a VideoClicks element into one click-through URL and a list of click-tracking URLs.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Path reads the text of the ClickThrough child straight into a string without a separate class,
 * and ClickTracking tags repeat inline.
 */
@Root(name = "VideoClicks", strict = false)
class VastXmlVideoClicks @JvmOverloads constructor(
    @field:Path(value = "./ClickThrough")
    @field:Text(data = true, required = false)
    var clickTargetUrl: String? = null,
    @field:ElementList(inline = true, name = "ClickTracking", required = false, type = ClickTracking::class)
    var clickTrackingUrls: MutableList<ClickTracking>? = null
) {

    /**
     * Each ClickTracking wraps only its text URL, which stays null if absent.
     */
    @Root(name = "ClickTracking", strict = false)
    class ClickTracking(
        @field:Text(data = true, required = false) var url: String? = null
    )
}
