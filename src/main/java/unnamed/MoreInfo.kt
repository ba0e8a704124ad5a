package unnamed

/** The "more info" text of a subscription and the link parsed out of it ("" when absent). */
data class MoreInfo(
    val info: String,
    val moreInfoLink: String,
)
