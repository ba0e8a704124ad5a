/*
 * Decides whether speech input is offered and stores the answer in ComponentState.speechAvailable.
 * It combines the preferred services vendor with a microphone check.
 */
package unnamed

import android.content.Context
import android.speech.SpeechRecognizer
import ru.renritec.app.RtApp

internal class SpeechAvailabilityInit(
    private val app: RtApp,
) {
    suspend operator fun invoke() {
        // Koin comes from the app itself when the app is an rx6, otherwise from v06.d, and a null
        // there fails with an error.
        val koin = if (app is rx6) {
            app.getKoin()
        } else {
            v06.d ?: error("KoinApplication has not been started")
        }
        val state = (koin.c.d as mbc).d(ComponentState::class, null, null) as ComponentState

        val preferred = state.preferences.preferredServices()
        val platform = PlatformServicesHolder.instance
            ?: error("PlatformServices not initialized")
        // Without a stored preference, fall back to Google when its services are present
        val available = when (preferred ?: if (platform.googleServices() != null) ServicesVendor.GOOGLE else null) {
            // Only HUAWEI queries SpeechRecognizer, and GOOGLE is taken as available. With no
            // preference and no Google services the selector is null, which gives false.
            ServicesVendor.HUAWEI -> SpeechRecognizer.isRecognitionAvailable(platform.context as Context)
            ServicesVendor.GOOGLE -> true
            else -> false
        }
        // For example, GOOGLE on a device without a microphone still ends up false.
        state.speechAvailable = available && CompatHelpers.hasMicrophone(state.appContext)
    }
}
