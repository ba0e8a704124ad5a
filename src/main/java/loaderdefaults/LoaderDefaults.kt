package loaderdefaults

/**
 * Defaults of the view-based design-system loader (written from the view AppLoader's calls).
 */
object LoaderDefaults {
    /** The touch area of every loader size, in dp. */
    const val HITBOX_SIZE = 48f
}
