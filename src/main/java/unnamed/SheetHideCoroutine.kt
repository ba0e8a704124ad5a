package unnamed

private suspend fun ModalSheetState.hideSheet() {
    // Callers resume only once the suspending hide() returns.
    hide()
}
