/*
 * Maps a VAST VideoClicks element to a click-through target and its click-tracking entries;
 * unknown children are ignored, and absent ones leave fields null.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import kotlin.jvm.JvmOverloads
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "VideoClicks", strict = false)
internal class VideoClicks @JvmOverloads constructor(

    @field:Path("./ClickThrough")
    @field:Text(required = false, data = true)
    var clickTargetUrl: String? = null,

    @field:ElementList(name = "ClickTracking", type = ClickTracking::class, required = false, inline = true)
    var clickTrackingUrls: List<ClickTracking>? = null,

)
