package unnamed

/**
 * The throws the ID SDK's config and parsers call (the same as MultiAdapter's static helpers).
 */
fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalStateMessage(message: String) {
    throw IllegalStateException(message)
}
