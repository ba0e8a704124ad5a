package unnamed

/**
 * What the TV keyboard (Tv3KeyboardView) hands a pressed letter key's text to; written from its
 * callers.
 */
interface KeyListener {
    fun onKeyInput(key: String)
}
