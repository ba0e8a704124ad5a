package unnamed

class FocusRequestEffect(
    private val isFocusable: Boolean,
    private val focusRequester: v75
) {
    /**
     * No-op when isFocusable is false.
     */
    suspend operator fun invoke() {
        if (this.isFocusable) {
            v75.a(this.focusRequester)
        }
    }
}
