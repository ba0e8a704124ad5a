/*
 * Integer failure codes for VAST responses; the constructor is private, so codes come only from
 * the eight constants or from fromHttpCode.
 */
package ru.renritec.adsdk.shared.vast

@JvmInline
value class VastResponseFailCode private constructor(
    val value: Int
) {
    companion object {
        val GENERAL = VastResponseFailCode(1)
        val WRONG_XML_STRUCTURE = VastResponseFailCode(2)
        val VAST_NOT_VALID = VastResponseFailCode(3)
        val TIMEOUT = VastResponseFailCode(4)
        val WRAPPER_LIMIT = VastResponseFailCode(5)
        val NO_MEDIA_ITEMS = VastResponseFailCode(6)
        val NO_SUPPORTED_MEDIA_ITEMS_BY_FORMAT = VastResponseFailCode(7)
        val NO_SUPPORTED_MEDIA_ITEMS_BY_SIZE = VastResponseFailCode(8)

        fun fromHttpCode(httpCode: Int) : VastResponseFailCode{
            // The HTTP status becomes the value unchanged, so 404 yields a code whose value is
            // 404.
            return VastResponseFailCode(httpCode)
        }

    }
}
