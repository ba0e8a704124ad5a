package unnamed

/** One advantage icon of a paid subscription: its image and header ("" when absent). */
data class Advantage(
    val imageUrl: String,
    val header: String,
)
