/*
 * Turns a native banner JSON object into the result of AssetsBuilder.build(). It walks the
 * "assets" array, sends each element to the builder by whether it holds a title, img or data
 * member, and then reads link.url. A missing banner object, assets array, asset object or link
 * throws IllegalStateException through error().
 */
package ru.renritec.ads.banner.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import adsassets.AssetsBuilder

import java.lang.reflect.Type

/**
 * Парсер ассетов нативного баннера.
 *
 */
class AdsNativeBannerAssetDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val bannerObject = json?.asJsonObject
            ?: error("Missing assets array")
        // An absent member yields null and the error below; a member that is not an array fails
        // the cast with ClassCastException.
        val assets = bannerObject.members["assets"] as JsonArray?
            ?: error("Missing assets array")
        val builder = AssetsBuilder()
        for (asset in assets) {
            val assetObject = asset.asJsonObject
            // The first matching key wins, so an asset that has both title and img counts only as
            // a title, and an asset with none of the keys is skipped.
            when {
                assetObject.members.containsKey("title") -> {
                    val title = assetObject.r("title") ?: error("Missing title")
                    builder.title(title.asJsonObject.r("text")?.asString)
                }
                assetObject.members.containsKey("img") -> {
                    val image = (assetObject.r("img") ?: error("Missing img")).asJsonObject
                    // Image fields absent from the JSON are passed as null.
                    builder.images.add(
                        AdsNativeBannerAssetDataImage(
                            assetType = image.r("type")?.asInt,
                            url = image.r("url")?.asString,
                            width = image.r("w")?.asInt,
                            height = image.r("h")?.asInt
                        )
                    )
                }
                assetObject.members.containsKey("data") -> {
                    val data = (assetObject.r("data") ?: error("Missing data")).asJsonObject
                    // Only data assets marked as not required are collected
                    if (assetObject.r("required")?.asInt == 0) {
                        builder.data(
                            data.r("type")?.asInt,
                            data.r("value")?.asString
                        )
                    }
                }
            }
        }
        // The link is read only after every asset has been processed.
        val link = bannerObject.r("link") ?: error("Missing link")
        builder.link(link.asJsonObject.r("url")?.asString)
        return builder.build()
    }
}
