/*
 * Models the root VAST element. Ad and Error children appear directly under the root and are
 * collected together into the single adsOrErrors list, so readers tell them apart by type.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementListUnion
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Root

@Root(name = "VAST", strict = false)
internal class VastXML(
    @field:ElementListUnion(
        value = [
            ElementList(name = "Ad", type = Ad::class, required = false, inline = true),
            ElementList(name = "Error", type = VastXmlError::class, required = false, inline = true)
        ]
    )
    var adsOrErrors: List<Any>? = null
) {

    /**
     * inlineOrWrapper holds an Inline when the Ad has an InLine child, a Wrapper when it has a
     * Wrapper child, and stays null when it has neither. Callers branch on its type.
     */
    @Root(name = "Ad", strict = false)
    internal class Ad @JvmOverloads constructor(
        @field:Attribute(name = "sequence", required = false)
        var sequence: String? = null,
        @field:Attribute(name = "id", required = false)
        var id: String? = null,
        @field:ElementUnion(
            Element(name = "InLine", required = false, type = Inline::class),
            Element(name = "Wrapper", required = false, type = Wrapper::class)
        )
        var inlineOrWrapper: Any? = null,
    )

}
