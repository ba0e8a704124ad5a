package unnamed

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/**
 * Semantics setters the decompiled Java lambdas call as ContentUtils.setX(receiver, value), onto Compose's own
 * semantics properties (Role is an inline class, so Java can't call Compose's role setter itself).
 */
object ContentUtils {
    private val roles = listOf(
        Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image,
        Role.DropdownList, Role.ValuePicker, Role.Carousel,
    )

    /** The role by its value in Compose's Role: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, ... */
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = roles[role]
    }

    /** The toggle state; TriState2 is Compose's ToggleableState (On, Off, Indeterminate). */
    @JvmStatic
    fun setState(receiver: SemanticsPropertyReceiver, state: TriState2) {
        receiver.toggleableState = ToggleableState.valueOf(state.name)
    }

    /** A disabled element is marked disabled; an enabled one needs no mark. */
    @JvmStatic
    fun setEnabled(receiver: SemanticsPropertyReceiver, enabled: Boolean) {
        if (!enabled) {
            receiver.disabled()
        }
    }
}
