package routercommand

import android.content.Intent
import androidx.fragment.app.Fragment
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import sheettype.SheetType

/**
 * A navigation command the root activity's router emits and the root activity carries out
 * (written from the root activity's handling of each command).
 */
sealed interface RouterCommand

/** Closes the top dialog, or navigates back when no dialog is shown. */
data object BackCommand : RouterCommand

/** Closes the player screen. */
data object ClosePlayerCommand : RouterCommand

/** Removes the fragment added under tag. */
data class RemoveFragmentCommand(val tag: String) : RouterCommand

/** Starts an activity for intent. */
data class StartActivityCommand(val intent: Intent) : RouterCommand

/**
 * Opens the fragment that fragment builds: a dialog fragment is shown as a dialog, any other
 * fragment is pushed onto the stack. Without a tag the fragment's class name is used.
 */
class OpenFragmentCommand(
    val fragment: () -> Fragment,
    val tag: String? = null,
    val showWithAnimation: Boolean = false,
) : RouterCommand

/** Runs block on the root activity's router. */
class RouterActionCommand(val block: (CoreRootActivityRouter) -> Unit) : RouterCommand

/** Runs block on the root presenter. */
class PresenterActionCommand(val block: (RootPresenter) -> Unit) : RouterCommand

/** Opens the bottom sheet of type (none for null) under tag, animated or not. */
class ShowBottomSheetCommand(
    val type: SheetType?,
    val tag: String? = null,
    val withAnimation: Boolean = true,
) : RouterCommand
