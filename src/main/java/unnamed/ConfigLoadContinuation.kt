/*
 * Emits a reload signal on the project info repository's event flow.
 */
package unnamed

private suspend fun PaidContentViewModel.configLoad() {
    (projectInfoRepo as ProjectInfoRepositoryImpl).events.emit(ReloadSignal)
}
