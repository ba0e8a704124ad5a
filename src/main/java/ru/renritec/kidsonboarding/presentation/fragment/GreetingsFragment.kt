/*
 * Shows the greetings onboarding screen with Compose and passes its button clicks to the host
 * activity. The activity is read as a callback in onAttach and cleared in onDetach, so clicks
 * outside that window do nothing. When isEdgeToEdgeNeedsToBeHandled returns false, an observer on
 * customLifecycleOwner turns the status and navigation bars fuchsiaBlue on resume and puts theme
 * colors back on stop.
 */
package ru.renritec.kidsonboarding.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ru.renritec.kidsonboarding.analytics.GreetingsEventsHandlerProvider
import ru.renritec.kidsonboarding.presentation.view.Greetings
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.hackedLifecycleOwner
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

class GreetingsFragment : Fragment() {

    /**
     * Stays null when the activity does not implement GreetingsFragmentInterface, and then every
     * Greetings click does nothing.
     */
    private var callback: GreetingsFragmentInterface? = null
    private var greetingsEventsHandlerProvider: GreetingsEventsHandlerProvider? = null
    private val customLifecycleOwner by hackedLifecycleOwner()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing ClassCastException when the activity lacks
        // the interface.
        callback = activity as? GreetingsFragmentInterface
        greetingsEventsHandlerProvider = activity as? GreetingsEventsHandlerProvider
        greetingsEventsHandlerProvider?.getGreetingsEventsHandler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which is the
            // fragment's view and not the fragment, so each new view builds a new composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                KidsTheme {
                    // Read once so that the bars and the Greetings background use the same color.
                    val fuchsiaBlue = RenritecColor.fuchsiaBlue
                    if (!isEdgeToEdgeNeedsToBeHandled()) {
                        val systemUiController = rememberSystemUiController()
                        // Read here, inside KidsTheme, because the observer lambda runs outside
                        // composition and cannot read MaterialTheme itself.
                        val surface = MaterialTheme.colors.surface
                        val primary = MaterialTheme.colors.primary

                        // Keyed on customLifecycleOwner, so a new owner removes the old observer
                        // and registers a new one.
                        DisposableEffect(customLifecycleOwner) {
                            val lifecycleObserver = LifecycleEventObserver { _, event ->
                                when (event) {
                                    Lifecycle.Event.ON_RESUME -> {                                // Устанавливаем цвет статус бара и навигации при
                                        systemUiController.setStatusBarColor(fuchsiaBlue)         // возвращении из другого фрагмента
                                        systemUiController.setNavigationBarColor(fuchsiaBlue)
                                    }

                                    Lifecycle.Event.ON_STOP -> {                                  // Возвращем цвет статус бара и навигации при уходе
                                        systemUiController.setStatusBarColor(surface)             // из текущего фрагмента
                                        systemUiController.setNavigationBarColor(primary)
                                    }

                                    else -> {}
                                }
                            }
                            // A lifecycle replays past events to a new observer, so if it is
                            // already resumed ON_RESUME arrives at once and the bars are colored
                            // on first display.
                            customLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                            onDispose {
                                // Without this removal the observer would outlive the composition
                                // and keep recoloring the bars.
                                customLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                            }
                        }
                    }

                    Greetings(
                        backgroundColor = fuchsiaBlue,
                        onOpenAuthFromOnboardingClicked = { javaClass; callback?.onOpenAuthFromOnboardingClicked() },
                        onNextButtonClick = { javaClass; callback?.onNextButtonClicked() },
                        onUserAgreementClicked = { javaClass; callback?.userAgreementClicked() },
                        onConfidentialClicked = { javaClass; callback?.confidentialClicked() }
                    )
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity references after detach; onAttach sets them again if the fragment is
        // reattached.
        callback = null
        greetingsEventsHandlerProvider = null
    }
}
