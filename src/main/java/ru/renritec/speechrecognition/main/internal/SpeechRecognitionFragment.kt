/*
 * Shows speech recognition as a dialog that cannot be cancelled, with an empty header and Compose
 * content drawn from the view model. The screen args are read from the fragment arguments, keyed
 * by the args class name, and Koin passes them to the view model. On each resume the fragment
 * checks the record-audio permission and sends the result as an event. A grant or revoke made
 * while the fragment was paused therefore reaches the view model on return.
 */
package ru.renritec.speechrecognition.main.internal

import android.Manifest
import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionStatus
import ru.renritec.core.permissions.createPermissionLauncherDelegate
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionEvent.RecordPermissionChanged
import ru.renritec.speechrecognition.main.ui.SpeechRecognitionScreen

internal class SpeechRecognitionFragment : MainUniversalDialogFragment() {
    override val header: @Composable () -> Unit = ComposableSingletons.emptyContent

    /**
     * The lambda reads viewModel only when it composes, so the lazy view model is first created at
     * composition and not at fragment construction.
     */
    override val content: @Composable () -> Unit = { SpeechRecognitionScreen(viewModel) }

    override fun isCancelable(): Boolean = false

    /**
     * With LazyThreadSafetyMode.NONE the resolver is built on first access without locking, so it
     * must only be read from one thread.
     */
    override val displayStrategyResolver: SpeechRecognitionDisplayStrategyResolver by lazy(LazyThreadSafetyMode.NONE) {
        SpeechRecognitionDisplayStrategyResolver()
    }

    private val permissionChecker = createPermissionLauncherDelegate()

    /**
     * The view model is built with the screen args the router put in the arguments.
     */
    private val viewModel: SpeechRecognizerViewModel by viewModel {
        // requireArguments throws when no arguments were set. A missing or differently typed entry
        // makes the cast throw, so the router must always put the args under this key.
        parametersOf(
            requireArguments().getSerializable(SpeechRecognitionScreenArgs::class.java.name) as SpeechRecognitionScreenArgs,
        )
    }

    /**
     * This runs after super.onResume, so the check sees any permission change made while the
     * fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        val isGranted =
            permissionChecker.getPermissionStatus(Manifest.permission.RECORD_AUDIO) == PermissionStatus.Granted
        viewModel.onEvent(RecordPermissionChanged(isGranted))
    }
}
