package com.misavel.prevention.mobile.kit

import android.net.Uri
import com.misavel.prevention.ExternalConfig
import com.misavel.prevention.KfpManager2
import com.misavel.prevention.mobile.kit.results.KfpResult
import java.net.URL
import kotlinx.coroutines.flow.Flow

object KfpMobileKit {
    /**
     * Initialize framework.
     *
     * @param rootUrl url of the API.
     * @param result The [ResultCallback], can be null.
     */
    @JvmStatic
    fun activate(
        rootUrl: String? = null,
        result: ResultCallback? = null
    ) {
        // Only the path of each template URL is appended to a valid root URL
        val savedConfig = rootUrl?.runCatching {
            // A root that java.net.URL rejects gives a null config instead of throwing.
            URL(this)
        }?.getOrNull()?.let {
            ExternalConfig(
                secureDeviceTagUrl = rootUrl + Uri.parse("https://host.example/zwjsqd").path,
                statisticsUrl = rootUrl + Uri.parse("https://host.example/stat").path,
                configUpdateUrl = rootUrl + Uri.parse("https://host.example/config/v1").path
            )
        }

        // Without a usable root URL, the manager is asked to create its own config.
        KfpManager2.activate(
            externalConfig = savedConfig,
            createExternalConfig = savedConfig == null,
            resultCallback = result
        )
    }

    @JvmStatic
    val isActivated: Boolean
        get() = KfpManager2.isActivated()

    @JvmStatic
    val isActivatedFlow: Flow<Boolean>
        get() = KfpManager2.observeActivation()

    /**
     * Deactivate framework.
     *
     * @return [KfpResult.DeactivateResult].
     */
    @JvmStatic
    fun deactivate(): KfpResult.DeactivateResult {
        return KfpManager2.deactivate()
    }

    /**
     * Access the latest service instance after framework initializing.
     *
     * @return [KfpService]
     */
    @JvmStatic
    val kfpServiceInstance: KfpService
        get() {
            return KfpManager2.getKfpService()!!
        }
}
