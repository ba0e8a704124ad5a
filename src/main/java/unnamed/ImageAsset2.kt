/*
 * A JSON-mapped image description whose fields are all nullable, so any of them may be absent from
 * the payload.
 */
package unnamed

data class ImageAsset2(
    @JsonField("type") val type: Int?,
    @JsonField("imageUrl") val imageUrl: String?,
    @JsonField("imageWidth") val imageWidth: Int?,
    @JsonField("imageHeight") val imageHeight: Int?
) {
    /**
     * This no-argument constructor builds an instance with every field null.
     */
    constructor() : this(null, null, null, null)

    override fun toString(): String {
        return "ImageAsset(type=$type, imageUrl=$imageUrl, imageWidth=$imageWidth, imageHeight=$imageHeight)"
    }
}
