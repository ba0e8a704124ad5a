package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Provides the impression URL of the ad.
 */
@Root(name = "Impression", strict = false)
class VastXmlImpression(@field:Text(data = true, required = false) var url: String? = null)
