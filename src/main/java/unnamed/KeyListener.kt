package unnamed

/**
 * What the TV keyboard (Tv3KeyboardView) hands a pressed letter key's text to; written from its
 * callers.
 */
interface KeyListener {
    fun onKeyInput(key: String)

    // The action keys, as in IKeyboardListener; a listener that only takes text ignores them.
    fun onBackSpace() {}
    fun onClear() {}
    fun onFind() {}
}
