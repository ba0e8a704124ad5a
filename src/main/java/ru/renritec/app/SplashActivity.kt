/*
 * Entry screen that reports itself to the performance tracker, then forwards to MainActivity
 * either at once or after showing a 550 dp animated logo for one second. Forwarding copies the
 * launch extras and URI and then finishes this activity.
 */
package ru.renritec.app

import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import performance.PerformanceTracker
import performance.TrackerTag
import performanceevents.AppScreen
import performanceevents.NavigationComponent

/**
 * Сплэш-экран: показывает анимированный логотип и затем переходит на MainActivity.
 * Если активити открыта не корнем задачи, переход на MainActivity выполняется сразу.
 */
class SplashActivity : ComponentActivity() {

    /**
     * Resolved lazily from Koin the first time it is used in onCreate.
     */
    private val tracker: PerformanceTracker by inject()

    companion object {
        // Переход на MainActivity без анимации.
        const val NO_ANIMATION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks navigation as busy and tags the splash screen before either branch runs, so both
        // paths are tracked.
        tracker.setBusyComponent(NavigationComponent())
        tracker.addTag(TrackerTag("SplashActivity"))
        tracker.setScreen(AppScreen.SPLASH)

        // Активити не корень задачи — сразу переходим на MainActivity.
        if (!isTaskRoot) {
            navigateToMain()
            tracker.clearBusyComponent(NavigationComponent())
            return
        }

        // Converts 550 dp to pixels for this display: at density 2.0 this gives 1100 px, truncated
        // by toInt.
        val logoSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            550f,
            resources.displayMetrics,
        ).toInt()
        val logoView = ImageView(this)
        logoView.layoutParams = FrameLayout.LayoutParams(logoSize, logoSize, Gravity.CENTER)
        setContentView(logoView)

        val imageLoader = SingletonImageLoader.get(logoView.context)
        val target = ImageViewTarget(logoView)
        // Caches the drawable in memory and on disk, and the listener starts it only if the loaded
        // result is Animatable.
        val request = ImageRequest.Builder(logoView.context)
            .data(R.drawable.renritec_animated_logo)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .listener(
                onSuccess = { _, result ->
                    (result.image.asDrawable(resources) as? Animatable)?.start()
                },
            )
            .target(target)
            .build()
        imageLoader.enqueue(request)

        // Tied to the lifecycle, so destroying the activity within the 1000 ms cancels navigation,
        // which does not wait for the logo to load.
        lifecycleScope.launch {
            delay(1000)
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                putExtras(intent)
                data = intent.data
            },
        )
        @Suppress("DEPRECATION")
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
