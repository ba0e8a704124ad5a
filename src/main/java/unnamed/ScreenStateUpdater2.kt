/*
 * Finishes an auth flow on the view model: notifies the callback, reloads the data source, clears
 * loading, then dispatches the analytics event chosen by the mode, flagging whether the account is
 * a PhoneInfo.
 */
package unnamed

internal class ScreenStateUpdater2(private val viewModel: AuthViewModel4){

    suspend operator fun invoke(){
        viewModel.callback?.playServicesAuth(viewModel.account, viewModel.mode)
        viewModel.dataSource.load()
        viewModel.state = viewModel.state.copy(isLoading = false)
        viewModel.analytics.dispatch(
            when (viewModel.mode) {
                Mode.Account -> ResultEvent2(isPhone = viewModel.account is PhoneInfo)
                Mode.Security -> ResultEvent1(isPhone = viewModel.account is PhoneInfo)
                Mode.ChangePassword -> SuccessChangePassword()
            }
        )
    }
}
