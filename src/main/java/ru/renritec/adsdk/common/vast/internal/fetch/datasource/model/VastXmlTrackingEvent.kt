/*
 * Pairs one Tracking element's event attribute with the URL in its text. The event name is kept as
 * given and is not checked.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Tracking", strict = false)
internal class VastXmlTrackingEvent @JvmOverloads constructor(
    @field:Attribute(name = "event", required = false)
    var eventType: String? = null,
    @field:Text(data = true, required = false)
    var url: String? = null
)
