/*
 * Creates and destroys pooled banner web views for callers of WebViewHolder. On first access it
 * starts collecting the SDK module state on the main thread. Web view construction failures are
 * turned into null rather than thrown.
 */
package ru.renritec.adsdk.banner.ui.webview.pool

import android.content.Context
import webview.BannerWebView
import webview.PooledBannerWebView
import webview.VisibilityProvider
import config.AdSdkConfig
import ru.renritec.adsdk.common.adsdk_component.ModuleStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

internal object WebViewPoolService : WebViewHolder {

    private val sdkState: StateFlow<ModuleStatus> = AdSdkConfig.instance.moduleState


    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var isInitialize: AtomicBoolean = AtomicBoolean(false)

    private val webViewPool = ArrayDeque<PooledBannerWebView>(2)

    /**
     * Runs once, when the object is first accessed. A StateFlow never completes, so this
     * collection stays active for as long as the scope lives.
     */
    init {
        scope.launch {
            sdkState.collect(ModuleStateCollector)
        }
    }

    override fun createWebView(viewContext: Context): PooledBannerWebView? {
        return try {
            PooledBannerWebView(viewContext)
        } catch (e: Exception){
            null
        }
    }

    override fun destroyWebView(bannerWebView: VisibilityProvider) {
        (bannerWebView as? BannerWebView)?.destroy()
    }
}
