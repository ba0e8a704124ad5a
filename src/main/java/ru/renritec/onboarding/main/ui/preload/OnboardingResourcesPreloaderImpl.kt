// Written from its callers: onboardingModule builds it, MainPresenter calls preload() once the main feed's tabs are loaded.
package ru.renritec.onboarding.main.ui.preload

import android.content.Context
import android.content.res.Configuration
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.google.gson.Gson
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.onboarding.core.base.OnboardingScreenConfig
import ru.renritec.rutubeonboarding.main.manager.base.OnboardingInfoConfig

/**
 * Loads the images of the onboarding screen's pages (the remote config's ANDROID_ONBOARDING_SCREEN, as
 * MainOnboardingFragment reads it) through the app's image loader, so they are in its caches when the screen opens.
 * Only enabled pages count; each page's image is the one for this screen's width and orientation.
 */
class OnboardingResourcesPreloaderImpl(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
) : OnboardingResourcesPreloader {

    override fun preload() {
        val json = remoteConfig.getFeatureValue(CoreConfigData.ANDROID_ONBOARDING_SCREEN)
        if (json.isBlank()) return
        // A config that does not parse has nothing to preload (the screen cannot show it either).
        val config = runCatching { Gson().fromJson(json, OnboardingScreenConfig::class.java) }.getOrNull() ?: return
        val imageLoader = SingletonImageLoader.get(context)
        config.pages.orEmpty().filter { it.enable }.mapNotNull { onboardingImageFor(it, context.resources.configuration) }.distinct().forEach { url ->
            imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
        }
    }
}

/** The w720 images from a 720dp smallest width, the w600 ones from 600dp (landscape ones in landscape), else [OnboardingInfoConfig.image]. */
internal fun onboardingImageFor(page: OnboardingInfoConfig, configuration: Configuration): String? {
    val landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val sized = when {
        configuration.smallestScreenWidthDp >= 720 -> if (landscape) page.imageW720Land else page.imageW720
        configuration.smallestScreenWidthDp >= 600 -> if (landscape) page.imageW600Land else page.imageW600
        else -> null
    }
    return (sized ?: page.image)?.takeIf { it.isNotBlank() }
}
