/*
 * Holds the text of one Error element as url; Inline, Wrapper and VastXML all reuse this type for
 * their Error entries.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Error", strict = false)
internal class Error(
        @field:Text(required = false, data = true)
        var url: String? = null)
