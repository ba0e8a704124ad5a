package loadingstate

/**
 * Whether a cell's action is waiting for an answer (written from its callers: the video cell's
 * presenter sets [LOADING] while a watch-history or liked-videos change runs and [READY] after it;
 * the loading button shows its spinner only for [LOADING]).
 */
enum class LoadingState {
    LOADING,
    READY,
}
