/*
 * Base splash screen that each app subclasses by supplying a view model and the main activity
 * class to open next. It locks phones to portrait unless orientation is unlocked app-wide, and
 * passes the launch deeplink to the view model before the splash is installed. If this activity is
 * not the task root, it forwards the intent straight to the main activity. Otherwise it plays the
 * splash animation according to the view model's states, then opens the main activity with the
 * resolved deeplink. View-model events slide in the network error banner.
 */
package ru.renritec.rutubecore.ui.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.databinding.ActivitySplashBinding

import ru.renritec.rutubecore.utils.isTablet

@SuppressLint("CustomSplashScreen")
abstract class CoreSplashActivity<T> : AppCompatActivity() {
    // Binds the splash layout from the activity's root view
    val binding: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind)

    abstract val viewModel: CoreSplashViewModel
    abstract val mainActivityClass: Class<T>

    /**
     * Latest banner animation, kept so it can be cancelled before a restart and in onDestroy.
     */
    var animator: ViewPropertyAnimatorCompat? = null

    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Tablets keep free rotation, and so do phones when the application unlocks orientation.
        if (!isTablet(applicationContext) && !CoreApplication.isOrientationUnlocked()) {
            @Suppress("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // coldstart data sets synchronously
        viewModel.setDeeplinkData(intent.data)

        // Handle the splash screen transition.
        installSplashScreen()
        // The splash screen is installed before super.onCreate, the order the splash screen
        // library requires.
        super.onCreate(savedInstanceState)

        // With the app already running, the animation is skipped. The intent is forwarded with the
        // deferred flag set to false, and the early return skips setting content and collecting
        // flows.
        if (isTaskRoot.not()) {
            val newIntent = Intent(this, mainActivityClass)
            newIntent.data = intent.data
            newIntent.putExtras(intent)
            newIntent.putExtra("arg_is_deferred_deeplink", false)
            startActivity(newIntent)
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.player_fade_in_fast, R.anim.player_fade_out_fast)
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        // The animation view reports its end to the view model, which moves on to the next state.
        binding.splashAnimationView.onAnimationEndCallback = viewModel::startSplashEnded

        // Started plays the intro, Looped plays the ending, and Ended opens the main activity.
        // States are collected only while the activity is at least STARTED.
        viewModel.viewState.onEach { state ->
            when (state) {
                SplashViewState.Started -> {
                    binding.splashAnimationView.startAnimation()
                }

                SplashViewState.Looped -> {
                    binding.splashAnimationView.playEndAnimation()
                }

                is SplashViewState.Ended -> {
                    val data = state.data
                    val newIntent = Intent(this, mainActivityClass)
                    // The URI and deferred flag come from the Ended state rather than the
                    // launching intent, though the original extras are still copied.
                    newIntent.data = data?.uri
                    newIntent.putExtras(intent)
                    newIntent.putExtra("arg_is_deferred_deeplink", data?.isDeferred)
                    startActivity(newIntent)
                    @Suppress("DEPRECATION")
                    overridePendingTransition(R.anim.player_fade_in_fast, R.anim.player_fade_out_fast)
                    finish()
                }
            }
        }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        // Each event cancels any banner animation in progress before starting a new one.
        viewModel.eventsFlow.onEach {
            animator?.cancel()
            imageAnimator()
        }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    private fun imageAnimator() {
        val targetImage = binding.networkErrorBanner
        val animation = ViewCompat.animate(targetImage)

        // The banner moves by a dimension resource over 120 ms.
        animation.translationY(resources.getDimension(R.dimen.splash_image_translation_y))

        animation.setDuration(120)

        animator = animation

        targetImage.animate().start()
    }

    final override fun onDestroy() {
        // Stops any running banner animation and drops the reference so it does not outlive the
        // activity.
        animator?.cancel()
        animator = null
        super.onDestroy()
    }
}
