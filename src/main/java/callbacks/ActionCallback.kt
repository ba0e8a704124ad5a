package callbacks

/**
 * A click handed on without arguments (written from its callers: the loading button calls
 * [onClicked] when its image is pressed; the shorts overlay views and form options hold one).
 */
fun interface ActionCallback {
    fun onClicked()
}
