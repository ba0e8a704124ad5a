/*
 * Decodes a params object whose fields, on_click included, may each be absent, and maps it to the
 * Params model.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParamsResponse(
    val text: String? = null,
    val show: ShowResponse? = null,
    @SerialName("on_click")
    val onClick: OnClickResponse? = null,
    val progress: ProgressResponse? = null,
) {

    /**
     * Each present nested response goes through its own toModel; absent ones stay null and text
     * passes unchanged.
     */
    fun toModel(): Params {
        return Params(
            text = text,
            show = show?.toModel(),
            onClick = onClick?.toModel(),
            progress = progress?.toModel()
        )
    }
}
