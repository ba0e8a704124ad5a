/*
 * Holds one playlist read from JSON, with each @JsonName giving a field's key; every field has a
 * default, so absent keys leave null, false, zero or OriginType.Unspecified.
 */
package unnamed


import ru.renritec.multiplatform.shared.video.entity.OriginType
import java.io.Serializable
import kotlin.jvm.Transient
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor

/**
 * Private fields still take part in the generated equals, hashCode, copy and toString, and
 * originType is marked transient, so Java serialization skips it.
 */
data class Playlist(
    @JsonName("id")
    private val id: String? = null,

    @JsonName("title")
    val title: String? = null,

    @JsonName("author")
    val author: RtResourceAuthor? = null,

    @JsonName("created_ts")
    val createdTs: String? = null,

    @JsonName("is_official")
    val isOfficial: Boolean = false,

    @JsonName("videos_count")
    val videosCount: Long = 0L,

    @JsonName("thumbnail_url")
    val thumbnailUrl: ImageUrl? = null,

    @JsonName("last_modified_ts")
    private val lastModifiedTs: String? = null,

    @JsonName("kind_sign_for_user")
    private val kindSignForUser: Boolean = false,

    @JsonName("author_sort_order")
    private val authorSortOrder: String? = null,

    @Transient
    val originType: OriginType = OriginType.Unspecified
) : Serializable
