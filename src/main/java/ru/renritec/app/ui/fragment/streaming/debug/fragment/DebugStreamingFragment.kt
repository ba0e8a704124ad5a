/*
 * Hosts the debug streaming screen in a ComposeView and ties the streaming service to the
 * permission state. The permission delegate exposes a state flow that tells whether camera and
 * microphone are granted. onViewCreated collects that flow in lifecycleScope, starting the service
 * on true and stopping it on false. onResume re-reads the grants so a change made in system
 * settings reaches the flow, and onDestroy stops the service.
 */
package ru.renritec.app.ui.fragment.streaming.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.f3_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import colors.AppColors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.main.feature.videostreaming.runtime.service.VideoStreamingController
import theme.Surface
import theme.appComposeTheme

/**
 * Дебаг экран трансляции видео.
 * Запрашивает нужные разрешения и запускает сервис трансляции, когда они выданы.
 */
class DebugStreamingFragment : Fragment() {

    private val serviceDelegate by lazy(LazyThreadSafetyMode.NONE) {
        DebugStreamingServiceDelegate(this)
    }

    private val permissionsDelegate by lazy(LazyThreadSafetyMode.NONE) {
        DebugStreamingPermissionDelegate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceDelegate.stopService()
    }

    override fun onResume() {
        super.onResume()
        // A StateFlow emits only when its value changes, so a resume with unchanged permissions
        // neither restarts nor stops the service.
        permissionsDelegate.updatePermissionsInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A StateFlow hands its current value to a new collector at once, so if permissions are
        // already granted the service starts as soon as the view is created.
        permissionsDelegate.allPermissionGranted
            .onEach { allGranted ->
                if (allGranted) {
                    serviceDelegate.startService()
                } else {
                    serviceDelegate.stopService()
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(f3_2.e)
            setContent {
                appComposeTheme {
                    Surface(color = AppColors.backgroundSecondary) {
                        VideoStreamingScreen(
                            permissionsDelegate,
                            VideoStreamingController,
                        )
                    }
                }
            }
        }
    }
}
