package ru.renritec.speechrecognition.main.internal

import android.Manifest
import androidx.compose.runtime.Composable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.core.permissions.PermissionChecker
import ru.renritec.core.permissions.PermissionStatus

internal class SpeechRecognitionFragment : MainUniversalDialogFragment() {
    override val header: @Composable () -> Unit = { SpeechRecognitionHeader() }

    override val content: @Composable () -> Unit = { SpeechRecognitionContent(viewModel) }

    override fun isCancelable(): Boolean = false

    override val displayStrategyResolver: SpeechRecognitionDisplayStrategyResolver by lazy(LazyThreadSafetyMode.NONE) {
        SpeechRecognitionDisplayStrategyResolver()
    }

    private val permissionChecker = PermissionChecker(this)

    /**
     * The scope is looked up by the session id from the start arguments. Without those arguments
     * the id passed is null.
     */
    private val viewModel: SpeechRecognitionViewModel by viewModel {
        parametersOf(
            get<SpeechRecognitionScope> { parametersOf(findDependency<SpeechRecognitionStartArgs>()?.speechRecognitionSessionId) },
        )
    }

    /**
     * Checked on every resume, so a grant or revocation made in system settings while the dialog
     * was hidden reaches the view model.
     */
    override fun onResume() {
        super.onResume()
        val isGranted =
            permissionChecker.getStatus(Manifest.permission.RECORD_AUDIO) == PermissionStatus.Granted
        viewModel.onEvent(RecordPermissionChanged(isGranted))
    }
}
