/*
 * Holds the text of one ClickTracking element as url, which stays null when the element has no
 * text.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "ClickTracking", strict = false)
internal class ClickTracking(@field:Text(required = false, data = true)
                             var url: String? = null)
