package banner

/**
 * What an ad banner is built from (written from the search ads row): a banner among the search
 * suggestions, with its ad id, HTML and width-to-height ratio.
 */
sealed class BannerSource {

    data class Suggestion(
        val advertisingId: String,
        val htmlContent: String,
        val aspectRatio: Float,
    ) : BannerSource()
}
