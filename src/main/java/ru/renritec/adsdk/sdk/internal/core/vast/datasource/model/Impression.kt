/*
 * Maps an Impression XML element's optional text to a nullable URL, ignoring unknown child
 * content.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Impression", strict = false)
internal class Impression @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null,
)
