/*
 * Maps one Tracking element, keeping its event attribute in eventType and its text content in url.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Both fields are optional and stay null when missing.
 */
@Root(name = "Tracking", strict = false)
internal class TrackingEvent @JvmOverloads constructor(
    @field:[Attribute(required = false, name = "event")]
    var eventType: String? = null,
    @field:[Text(required = false, data = true)]
    var url: String? = null
)
