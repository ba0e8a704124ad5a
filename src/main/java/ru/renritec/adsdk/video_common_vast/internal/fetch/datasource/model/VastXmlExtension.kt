package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Custom 'Extension' content with its type.
 */
@Root(name = "Extension", strict = false)
class VastXmlExtension @JvmOverloads constructor(
    @field:Attribute(name = "type", required = false) var type: String? = null,
    @field:Text(data = true, required = false) var data: String? = null
)
