package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Used to define error tracking URLs.
 */
@Root(name = "Error", strict = false)
class VastXmlError(@field:Text(data = true, required = false) var url: String? = null)
