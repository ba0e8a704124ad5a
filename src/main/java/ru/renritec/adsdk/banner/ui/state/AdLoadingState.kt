/*
 * Requests an HTML banner for one ad block on a background coroutine and passes the result to the
 * caller through onAction as a LoadResult. loadBanner first checks that the SDK module is active.
 * In test mode it may replace the block code with a forced one, then asks the banners engine
 * service for a banner of width by height. destroy cancels the shared scope, so a load still in
 * progress stops before it can report.
 */
package ru.renritec.adsdk.banner.ui.state

import action.BannerAction
import config.AdSdkConfig
import debug.DebugFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.AdLoggerProvider
import ru.renritec.adsdk.banner.ui.webview.pool.WebViewHolder
import ru.renritec.adsdk.banner.ui.webview.pool.WebViewPoolService
import ru.renritec.adsdk.common.adsdk_component.ModuleStatus
import uilogging.AdLogger

internal class AdLoadingState(
    val width: Int,
    val height: Int,
    val blockCode: String,
    val onAction: (BannerAction) -> Unit,
    ownerLogTag: String,
    private val webViewPool: WebViewHolder = WebViewPoolService,
    workingDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AdLoader {
    private val logTag = "$ownerLogTag[LOAD]"
    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads; the scope as
     * a whole is cancelled only in destroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + workingDispatcher)

    fun loadBanner() {
        scope.launch {
            AdLogger.logger.d(
                "AdSDK[Banner][UI]",
                "$logTag : запрашиваю рекламу, код = $blockCode",
            )
            // Null means there is no banner: either the module is not Active or the engine
            // returned nothing, and both cases end in LoadResult(null).
            val localResult =
                if (AdSdkConfig.adSdkModule.combinedState.value != ModuleStatus.Active) {
                    AdLoggerProvider.logger.w(
                        "AdSDK[Banner]",
                        "не могу запросить баннер - модуль не активен"
                    )
                    null
                } else {
                    if (DebugFlags.isTestMode) {
                        // A non-null forceBlockCode replaces blockCode for the request; when it is
                        // null the block's own code is used, so the request matches normal mode
                        // apart from the warning log.
                        val forceCode = AdSdkConfig.forceBlockCode
                        AdLoggerProvider.logger.w(
                            "AdSDK[Banner]",
                            "Запрашиваю баннер в тестовом режиме, blockCode = ${forceCode ?: blockCode}, " +
                                    "forceBlockCode = ${AdSdkConfig.forceBlockCode}",
                        )
                        AdSdkConfig.bannersEngineService.value.getHtmlBanner(
                            blockCode = forceCode ?: blockCode, width = width, height = height
                        )
                    } else {
                        AdSdkConfig.bannersEngineService.value.getHtmlBanner(blockCode, width, height)
                    }
                }
            // Прекращаем работу, если скоуп отменили во время загрузки
            coroutineContext.ensureActive()
            AdLogger.logger.d(
                "AdSDK[Banner][UI]",
                "$logTag : получил рекламу: ${if (localResult != null) "+" else "-"}",
            )
            // Both branches send a LoadResult, so each launch ends with one onAction call unless
            // the coroutine was cancelled or a call threw first.
            if (localResult == null) {
                onAction(BannerAction.LoadResult(null))
                return@launch
            }
            onAction(BannerAction.LoadResult(localResult))
        }
    }

    /**
     * A cancelled scope starts no new coroutine bodies, so calling loadBanner after destroy
     * requests nothing and never calls onAction.
     */
    override fun destroy() {
        // Отменяем все корутины, завязанные на текущий скоуп
        scope.cancel()
    }
}
