/*
 * Shows the profile settings Compose screen and bridges it to a birth-date picker dialog.
 * onCreateView subscribes to the view model's birthday events for the view's lifecycle. Each event
 * opens a picker from the factory, pre-filled with the event's date triple, in the child fragment
 * manager. A picked date comes back through submitBirthday into the view model as a year, month,
 * day triple. The nested Runnables and the attach-state listener are helpers for hiding the soft
 * keyboard.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import datepicker.BirthDatePickerFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.core.utils.hideKeyboard
import ru.renritec.multiplatform.core.utils.coroutines.observe

internal class ProfileSettingsFragment : Fragment() {
    companion object {
        fun viewModelOf(fragment: ProfileSettingsFragment): ProfileSettingsViewModel {
            return fragment.viewModel
        }

        /**
         * A null date state is passed to the factory as it is; each event shows a new dialog under
         * the same tag.
         */
        fun handleBirthdayDialogEvent(fragment: ProfileSettingsFragment, dateState: Triple<Int, Int, Int>?) {
            fragment.birthDatePickerFactory.createDialog(dateState).show(fragment.childFragmentManager, "BirthDatePicker")
        }

        fun submitBirthday(fragment: ProfileSettingsFragment, year: Int, month: Int, day: Int) {
            fragment.viewModel.onBirthdaySelected(Triple(year, month, day))
        }
    }

    private val viewModel: ProfileSettingsViewModel by viewModel()
    /**
     * Lazy, so the factory and its callback are built on the first birthday event; the callback
     * passes each picked date through submitBirthday.
     */
    private val birthDatePickerFactory by lazy {
        BirthDatePickerFactory { year, month, day -> submitBirthday(this, year, month, day) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext()
        .let(::ComposeView)
        .also { it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }
        .apply {
            // The subscription starts before the content is set and is bound to the view
            // lifecycle, so no dialog is shown after the view is destroyed.
            viewModelOf(this@ProfileSettingsFragment).getBirthdayEvents()
                .observe(viewLifecycleOwner) { event ->
                    ProfileSettingsFragment.handleBirthdayDialogEvent(this@ProfileSettingsFragment, event)
                }
            setContent { ProfileSettingsScreen(viewModelOf(this@ProfileSettingsFragment)) }
        }

    // Hides the soft keyboard for the view; failures are ignored.
    private class KeyboardHider(private val view: View) : Runnable {
        override fun run() {
            try {
                view.hideKeyboard()
            } catch (e: Exception) {
            }
        }
    }

    // Hides the soft keyboard for the focused child, if any; failures are ignored.
    private class FocusKeyboardHider(private val view: View) : Runnable {
        override fun run() {
            try {
                view.findFocus()?.hideKeyboard()
            } catch (e: Exception) {
            }
        }
    }

    private class DetachCleanupListener(private val view: View, private val hider: KeyboardHider) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}
        /**
         * On detach the listener removes itself and drops any queued KeyboardHider run, so the
         * hider does not run against a view that has left the window.
         */
        override fun onViewDetachedFromWindow(view: View) {
            this@DetachCleanupListener.view.removeOnAttachStateChangeListener(this)
            view.removeCallbacks(hider)
        }
    }
}
