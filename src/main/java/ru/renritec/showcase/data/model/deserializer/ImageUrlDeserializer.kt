/*
 * Lets Gson build an ImageUrl by reading the JSON element as a plain string.
 */
package ru.renritec.showcase.data.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

/**
 * Gson десериализатор для [ImageUrl].
 */
class ImageUrlDeserializer : JsonDeserializer<ImageUrl> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ImageUrl? {
        // Only a Kotlin null element returns null. A JSON object or array makes asString throw
        // instead.
        val url = json?.asString ?: return null
        return ImageUrl(url)
    }
}
