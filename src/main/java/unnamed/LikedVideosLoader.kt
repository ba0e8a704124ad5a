/*
 * Builds the liked-videos reactions URL relative to the presenter's feed URL, excluding one origin
 * type.
 */
package unnamed

class LikedVideosLoader (
    private val presenter: ShowcaseFeedPresenter,
) {
    suspend operator fun invoke(): Any? =
        StringHelper.buildUrl(
            presenter.feedUrl,
            "v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts",
            false,
        )
}
