/*
 * Asks communications for authorization, using a resource string as the title and a fixed key, and
 * launches PlaylistSyncCoroutine in the view model's scope only when authorized.
 */
package unnamed

class PlaylistSaveConfirmJob(
    private val viewModel: ScreenViewModel,
) {

    suspend fun run() {
        val title = viewModel.resources.getString(2131952219)
        val result = viewModel.communications.awaitAuthorized(title, "sohranenie_pleilistov")
        if (result.authorized) {
            val scope = ViewModelScopes.getViewModelScope(viewModel)
            CoroutineLauncher.launch(
                scope = scope,
                block = PlaylistSyncCoroutine(viewModel, null),
            )
        }
    }
}
