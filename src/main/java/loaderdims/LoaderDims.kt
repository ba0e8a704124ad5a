package loaderdims

/**
 * Sizes of the view-based design-system loader (written from the view AppLoader's calls), in dp.
 * [shown] is the side of the square view and [margin] the arc's inset on each side: the arc is
 * three quarters of the view, as in the design system's Compose loader tokens.
 */
data class LoaderSizeDims(
    val hitbox: Float,
    val shown: Float,
    val margin: Float,
)

/** One loader size: the side of the view and the arc's inset, in dp. */
sealed class LoaderSizeSpec(private val shownDp: Float) {
    fun shown(): Float = shownDp

    fun margin(): Float = shownDp / 8f
}

/** The full-screen loader. */
object XlLoaderSpec : LoaderSizeSpec(48f)

/** The half-screen loader. */
object LLoaderSpec : LoaderSizeSpec(32f)

/** The loader in a button or a cell. */
object MLoaderSpec : LoaderSizeSpec(24f)

/** The smallest loader. */
object SLoaderSpec : LoaderSizeSpec(16f)

/** The arc's stroke. */
object LoaderBar {
    const val WIDTH = 2f
}
