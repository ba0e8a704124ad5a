package ru.renritec.app.ui.fragment.main

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bp0.AnalyticsEvent
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import vpnaccess.VpnAccessManager
import ru.renritec.rutubecore.ui.fragment.main.BottomNavigationMenu as FeedFragmentContract
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.notificationsmanager.NotificationManager as NotificationsManager
import ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceGroup
import ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceRecognizer
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.rutubecore.ui.fragment.main.BottomNavigationMenuProvider
import ru.renritec.rutubecore.ui.fragment.main.MainTab
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggle

class MainFragmentViewModel(
    private val appContext: Context,
    private val featureProvider: FeatureProvider,
    private val renritecVideoDownloadManager: RenritecVideoDownloadManager,
    private val vpnAccessManager: VpnAccessManager,
    private val notificationsManager: NotificationsManager,
    private val devicePerformanceRecognizer: DevicePerformanceRecognizer,
) : ViewModel(), BottomNavigationMenuProvider {

    override val createBottomNavigationMenu = FeedFragmentContract()

    /** Нужно ли экрану блокировки vpn просто отображаться. */
    val isAppNeedToBlock: StateFlow<Boolean> = vpnAccessManager.isAppNeedToBlock

    /** Среди скачанных видео есть полностью загруженное. */
    val noInternetStubActionBtnVisible: StateFlow<Boolean> = PlayerDownloadService.downloadManagerJvm.downloadContentList
        .map { it.any { task -> task.state.isCompleted } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun checkVpnStatus() {
        vpnAccessManager.checkVpnStatus()
    }

    override fun filterTabs(loadedTabs: List<MainTab>): List<MainTab> {
        return loadedTabs
    }

    override fun createBottomNavigationMenu(tabs: List<MainTab>) {
        // Runs in viewModelScope, so if the ViewModel is cleared before every icon has loaded,
        // setItems is never called.
        viewModelScope.launch {
            // Returns null when the loader produces no image. The tab then keeps a null icon, and
            // a later call to createBottomNavigationMenu tries that URL again.
            suspend fun getImage(imageUrl: String): Drawable? {
                val request = ImageRequest.Builder(appContext).apply {
                    data(imageUrl)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                }.build()
                val imageLoader = SingletonImageLoader.get(appContext)
                return imageLoader.execute(request).image?.asDrawable(appContext.resources)
            }

            // Tabs without a bottomNavigationItem are left out of the menu entirely.
            val allTabs = tabs.mapNotNull { it.bottomNavigationItem }

            // Icons load one after another, so the menu waits for the slowest chain of requests
            // before it appears.
            allTabs.forEach { tab ->
                val defaultDrawable =
                    tab.icon ?: getImage(imageUrl = tab.iconUrl)
                // Storing the drawable on the tab lets later calls skip the network for icons that
                // are already set.
                tab.icon = defaultDrawable

                val selectedDrawable =
                    tab.selectedIcon ?: getImage(imageUrl = tab.selectedIconUrl)
                tab.selectedIcon = selectedDrawable
            }

            // Called once, after all icons are resolved, so the menu never shows a half-loaded
            // set.
            createBottomNavigationMenu.setItems(allTabs)
        }
    }

    /**
     * Each read asks the manager for its unread count flow.
     */
    val unreadNotificationCount: StateFlow<Int>
        get() = notificationsManager.observeOnUnreadNotificationsCount()

    suspend fun isNewUploadAnimationEnabled(): Boolean {
        val isFeatureFlagEnable: Boolean =
            featureProvider.getFeatureValue(FeatureToggle.ANDROID_VIDEO_UPLOAD_ANIMATION)
        // The performance check runs only when the flag is on, because && stops at false.
        return isFeatureFlagEnable && (devicePerformanceRecognizer.getPerformanceGroup() == DevicePerformanceGroup.HIGH)
    }

    fun onBlockingScreenShown() {
        vpnAccessManager.analytics.analyticsManager.sendEvent(
            AnalyticsEvent("element_show", "main")
        )
    }

    fun onUpdateButtonClick() {
        vpnAccessManager.analytics.analyticsManager.sendEvent(
            AnalyticsEvent("element_click", "obnovit")
        )
    }

    fun onSettingsButtonClick() {
        vpnAccessManager.analytics.analyticsManager.sendEvent(
            AnalyticsEvent("element_click", "v_nastroiki")
        )
    }
}
