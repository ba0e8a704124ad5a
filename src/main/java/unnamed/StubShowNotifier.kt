package unnamed

internal class StubShowNotifier(
    private val viewState: AnimatedFloat<StubViewState?>,
    private val latestOnStubShow: AnimatedFloat<() -> Unit>
) {

    /**
     * The callback is read at call time, so the latest one runs, and only while a stub view state
     * exists.
     */
    suspend operator fun invoke() {
        if (viewState.value != null) {
            latestOnStubShow.value.invoke()
        }
    }
}
