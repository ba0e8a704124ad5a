/*
 * Lets Coil take an ImageUrl as request data by handing over its url string.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

import coil3.map.Mapper
import coil3.request.Options

internal class ImageUrlCoilMapper : Mapper<ImageUrl, String> {
    override fun map(data: ImageUrl, options: Options): String {
        return data.url
    }
}
