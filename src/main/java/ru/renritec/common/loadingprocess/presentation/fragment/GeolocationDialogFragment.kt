/*
 * Shows a dialog asking for location permission and drives it through a LoadingProcessViewModel
 * obtained from Koin. On accept, the button is put into a loading state and one of two permission
 * requests is launched, depending on the API level. Each launcher's callback maps the system
 * answer to a PermissionStatus and hands it to finishLoadingGeolocationWithPermissionStatus.
 * onCreate requires the GEOLOCATION_DIALOG_SOURCE argument, reports ON_CREATE to the navigator and
 * starts shown-tracking. onDismiss reports ON_DESTROY. onViewCreated lets the view model close the
 * dialog through dismissDialogFlow. Both launchers are registered as property initializers, so
 * registration happens at construction, before the fragment starts.
 */
package ru.renritec.common.loadingprocess.presentation.fragment

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import displaystrategy.DisplayStrategyResolver
import displaystrategy.DisplayStrategyResolvers
import geolocation.GeolocationDialogSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigationevents.LifecycleEventMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.common.loadingprocess.presentation.viewmodel.LoadingProcessViewModel
import ru.renritec.common.navigation.priority.Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

/**
 * Диалоговое окно - оверлей для запроса разрешения на получение геолокации
 * Создает [LoadingProcessViewModel] и запрашивает разрешение на геолокацию
 */
class GeolocationDialogFragment : MainUniversalDialogFragment(), PriorityProvider {

    /**
     * Reported through PriorityProvider.
     */
    override val priority: Priority = Priority.LOW

    /**
     * Resolved lazily through Koin and scoped to this fragment, so every lambda and callback below
     * shares one instance.
     */
    private val viewModel: LoadingProcessViewModel by viewModel()

    /**
     * Лаунчер для разрешения на местоположение
     */
    private val firstResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // A permission absent from the result map counts as not granted.
        val isCoarseLocationGranted = it[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        val isFineLocationGranted = it[Manifest.permission.ACCESS_FINE_LOCATION] ?: false

        // Coarse and fine both granted gives GRANTED; coarse only gives APPROXIMATE_GRANTED; fine
        // without coarse, or neither, gives DENIED. For example {coarse=true, fine=false} yields
        // APPROXIMATE_GRANTED.
        val permissionStatus = when {
            isCoarseLocationGranted && isFineLocationGranted -> PermissionStatus.GRANTED
            isCoarseLocationGranted -> PermissionStatus.APPROXIMATE_GRANTED
            else -> PermissionStatus.DENIED
        }
        viewModel.finishLoadingGeolocationWithPermissionStatus(permissionStatus)
    }

    /**
     * Лаунчер для разрешения на фоновую геолокацию.
     */
    private val secondResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // A refusal here maps to APPROXIMATE_GRANTED, not DENIED; only true maps to GRANTED.
        val foregroundPermissionStatus = if (it) PermissionStatus.GRANTED else PermissionStatus.APPROXIMATE_GRANTED

        viewModel.finishLoadingGeolocationWithPermissionStatus(foregroundPermissionStatus)
    }

    override val header: @Composable () -> Unit = GeolocationDialogHeader.content

    /**
     * Recomposes on every uiState emission, collected only while the lifecycle allows.
     */
    override val content: @Composable () -> Unit = {

        val state by viewModel.uiState.collectAsStateWithLifecycle()

        GeolocationDialogScreen(
            isButtonLoading = state.isDialogAcceptButtonLoading,
            isFirstLoading = state.isFirstLoading,
            screenState = state.dialogScreenState,
            onAccept = {
                viewModel.setIsDialogAcceptButtonLoading(true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and above only ACCESS_BACKGROUND_LOCATION is requested, and its
                    // answer goes through secondResultLauncher.
                    secondResultLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                } else {
                    // Below API 29 both foreground permissions are requested together, and their
                    // answers go through firstResultLauncher.
                    firstResultLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
                    )
                }
            },
            onDecline = { viewModel.declineRequestingGeolocation() },
        )
    }

    override fun getDisplayStrategyResolver(): DisplayStrategyResolver = DisplayStrategyResolvers.defaultResolver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the lazy delegate once and keeps the instance in a local for the steps below.
        val viewModel = viewModel
        // API 33 and above use the typed getSerializable; older versions use the deprecated
        // overload with a safe cast. Either way, a missing value or one of another type ends in
        // IllegalStateException, as does a fragment without arguments.
        val source = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments()
                    .getSerializable("GEOLOCATION_DIALOG_SOURCE", GeolocationDialogSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable("GEOLOCATION_DIALOG_SOURCE") as? GeolocationDialogSource
            }
            ) ?: throw IllegalStateException("Required argument 'GEOLOCATION_DIALOG_SOURCE' is missing or null")

        // The navigator is told about creation here and about destruction in onDismiss, so the two
        // messages bracket the dialog's life.
        viewModel.navigator.send(LifecycleEventMessage(Lifecycle.Event.ON_CREATE))

        val analytics = viewModel.analytics
        // Shared by both coroutines below
        var dialogShownEvent: Any? = null
        // Stores the result of awaitDialogShown in the local variable that the next coroutine
        // reads.
        analytics.scope.launch { dialogShownEvent = analytics.awaitDialogShown() }
        // Passes the source and dialogShownEvent to trackDialogShown, and keeps the job in
        // analytics.trackingJob.
        analytics.trackingJob = analytics.scope.launch { analytics.trackDialogShown(source, dialogShownEvent) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val viewModel = viewModel
        // Sent before super.onDismiss, so the message goes out while the view model is still
        // reachable.
        viewModel.navigator.send(LifecycleEventMessage(Lifecycle.Event.ON_DESTROY))
        // Dismissal is tracked only when this flag is set, and it runs in analytics.scope rather
        // than the fragment's scopes.
        if (viewModel.isDismissAnalyticsEnabled) {
            val analytics = viewModel.analytics
            analytics.scope.launch { analytics.trackDialogDismissed() }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emissions are collected only while the fragment is at least STARTED. Each one calls
        // dismiss(), which in turn runs onDismiss above.
        viewModel
            .dismissDialogFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }
}
