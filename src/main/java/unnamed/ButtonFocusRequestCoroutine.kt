package unnamed

internal class ButtonFocusRequestCoroutine(
    private val buttonFocusRequester: TvFocusRequester,
) {
    /**
     * A single synchronous call with no suspension and no result.
     */
    fun run() {
        buttonFocusRequester.traverseTvFocusNodes()
    }
}
