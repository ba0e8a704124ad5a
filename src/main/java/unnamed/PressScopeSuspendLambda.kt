package unnamed

/**
 * Calls dismiss on the receiver press scope and nothing else.
 */
fun PressScope.pressScopeDismiss() {
    this.dismiss()
}
