package unnamed

/**
 * The error shown in the feed footer (written from LoaderAdapter, which shows its title and, in its
 * retry message, the details' code and description).
 */
data class FooterModel(
    val title: String?,
    val details: Details
) {
    data class Details(
        val code: String?,
        val description: String?
    )
}
