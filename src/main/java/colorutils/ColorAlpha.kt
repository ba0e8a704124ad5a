package colorutils

/**
 * ARGB colour helpers (written from the view-based design-system buttons' calls).
 */
object ColorAlpha {
    /** [color] with its alpha channel replaced by [alpha] (0..255). */
    fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or ((alpha and 0xFF) shl 24)
}
