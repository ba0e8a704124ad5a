/*
 * Loads saved configuration from the vigo_prefs preferences and, if any exists, restarts
 * monitoring for apiSvcId as an API session. A current session that has a handle is stopped first.
 * If apiSvcId is already typed VIDEO or AUDIO, the task ends there and monitoring stays stopped.
 */
package unnamed

import android.content.Context
import java.util.Objects

class SendApiConfigTask(
    private val apiSvcId: String,
    private val ctx: Context
) {
    fun run() {
        // Any Throwable from these steps is caught and ignored.
        try {
            val config = ConfigStorage(
                Objects.requireNonNull(
                    SdkGlobals.contextHolder.context.getSharedPreferences("vigo_prefs", 0)
                )
            ).load()
            // A null config means nothing is stored, so the task does nothing.
            if (config != null) {
                if (MonitoringSession.current != null) {
                    if (MonitoringSession.current?.handle != null) {
                        MonitoringSession.current?.stop()
                    }
                }
                val videoType = SdkGlobals.serviceTypes.typeOf(apiSvcId)
                if (videoType === ContentCategory.VIDEO || videoType === ContentCategory.AUDIO) {
                    return
                }
                val api = MonitoringSession(apiSvcId, config.sessionData)
                // Replaces the whole service type map, so afterwards only apiSvcId is mapped, as
                // API.
                SdkGlobals.serviceTypes = ServiceTypeMap(2.toByte()).apply {
                    put(apiSvcId, ContentCategory.API)
                }
                // initialize runs before start.
                MonitoringSession.initialize(ctx, config.initData, apiSvcId, false)
                api.start()
            }
        } catch (ex: Throwable) {
        }
    }
}
