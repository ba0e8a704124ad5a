/*
 * Sits between the presenter and any attached views: each PassChangeView call is wrapped in a
 * command, recorded in mViewCommands, then forwarded to every attached view. Commands recorded
 * while no view is attached are kept according to their strategy, and the MvpViewState base
 * replays them when a view attaches. Lock, unlock and clear-fields use AddToEndStrategy. The
 * dialog, toast and snackbar use OneExecutionStateStrategy, which matches the annotations on
 * PassChangeView.
 */
package ru.renritec.app.ui.fragment.profile.passchange

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PassChangeView$$State` : MvpViewState<PassChangeView>(), PassChangeView {

  override fun lockScreen() {
    val currentState: ViewCommand<PassChangeView> = LockScreenCommand()
    // The command is recorded before the attached-view check, so it is queued even when no view is
    // there to run it now.
    mViewCommands.beforeApply(currentState)

    // With no view attached the method returns early. afterApply is skipped, and the command stays
    // in the queue for replay.
    if (hasNotView()) return

    for (view in mViews) {
      view.lockScreen()
    }
    // afterApply lets the strategy act after delivery; for OneExecutionStateStrategy commands this
    // removes them, so they are not shown again when a view reattaches.
    mViewCommands.afterApply(currentState)
  }

  override fun unlockScreen() {
    val currentState: ViewCommand<PassChangeView> = UnlockScreenCommand()
    mViewCommands.beforeApply(currentState)

    if (hasNotView()) return

    for (view in mViews) {
      view.unlockScreen()
    }
    mViewCommands.afterApply(currentState)
  }

  override fun showErrorDialog(header: String?, text: String) {
    val currentState: ViewCommand<PassChangeView> = ShowErrorDialogCommand(header, text)
    mViewCommands.beforeApply(currentState)

    if (hasNotView()) return

    for (view in mViews) {
      view.showErrorDialog(header, text)
    }
    mViewCommands.afterApply(currentState)
  }

  override fun clearFields() {
    val currentState: ViewCommand<PassChangeView> = ClearFieldsCommand()
    mViewCommands.beforeApply(currentState)

    if (hasNotView()) return

    for (view in mViews) {
      view.clearFields()
    }
    mViewCommands.afterApply(currentState)
  }

  override fun showErrorToast(text: String) {
    val currentState: ViewCommand<PassChangeView> = ShowErrorToastCommand(text)
    mViewCommands.beforeApply(currentState)

    if (hasNotView()) return

    for (view in mViews) {
      view.showErrorToast(text)
    }
    mViewCommands.afterApply(currentState)
  }

  override fun showSuccessSnackBar(text: String) {
    val currentState: ViewCommand<PassChangeView> = ShowSuccessSnackBarCommand(text)
    mViewCommands.beforeApply(currentState)

    if (hasNotView()) return

    for (view in mViews) {
      view.showSuccessSnackBar(text)
    }
    mViewCommands.afterApply(currentState)
  }

  /**
   * AddToEndStrategy keeps every lock and unlock command in order, so a view that attaches
   * mid-request replays lock and then unlock and ends in the current state.
   */
  inner class LockScreenCommand : ViewCommand<PassChangeView>("lockScreen", AddToEndStrategy::class.java) {
    override fun apply(view: PassChangeView) {
      view.lockScreen()
    }
  }

  inner class UnlockScreenCommand : ViewCommand<PassChangeView>("unlockScreen", AddToEndStrategy::class.java) {
    override fun apply(view: PassChangeView) {
      view.unlockScreen()
    }
  }

  inner class ClearFieldsCommand : ViewCommand<PassChangeView>("clearFields", AddToEndStrategy::class.java) {
    override fun apply(view: PassChangeView) {
      view.clearFields()
    }
  }

  /**
   * Under OneExecutionStateStrategy the command is delivered once and then discarded, so a dialog
   * does not reappear when a view reattaches. The header may be null.
   */
  inner class ShowErrorDialogCommand internal constructor(val header: String?, val text: String) : ViewCommand<PassChangeView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
    override fun apply(view: PassChangeView) {
      view.showErrorDialog(header, text)
    }
  }

  inner class ShowErrorToastCommand internal constructor(val text: String) : ViewCommand<PassChangeView>("showErrorToast", OneExecutionStateStrategy::class.java) {
    override fun apply(view: PassChangeView) {
      view.showErrorToast(text)
    }
  }

  inner class ShowSuccessSnackBarCommand internal constructor(val text: String) : ViewCommand<PassChangeView>("showSuccessSnackBar", OneExecutionStateStrategy::class.java) {
    override fun apply(view: PassChangeView) {
      view.showSuccessSnackBar(text)
    }
  }
}
