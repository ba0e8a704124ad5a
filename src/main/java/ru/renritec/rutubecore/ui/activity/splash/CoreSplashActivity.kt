package ru.renritec.rutubecore.ui.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.core.view.b0_2
import androidx.core.view.i0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import databinding.SplashBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.startup.StartupAnimationView

import utils.isTablet

@SuppressLint("CustomSplashScreen")
abstract class CoreSplashActivity<T> : h.c_2() {
    // Binds the splash layout from the activity's root view
    val binding: SplashBinding by ia.a_2 binder@{ activity: ComponentActivity ->
        val rootView = ja.b_2.a(activity)
        // missingId is updated before each lookup, so the exception names whichever view was not
        // found first.
        var missingId = 2131362602
        val image = F3.b_2.a(2131362602, rootView) as FrameLayout?
        if (image != null) {
            missingId = 2131362779
            val animation = F3.b_2.a(2131362779, rootView) as StartupAnimationView?
            if (animation != null) {
                return@binder SplashBinding(rootView as FrameLayout, image, animation)
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    abstract val viewModel: SplashViewModel
    abstract val mainActivityClass: Class<T>

    var animator: i0_2? = null

    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Phones are locked to portrait unless the application has unlocked orientation; tablets
        // keep free rotation.
        if (!applicationContext.isTablet && !CoreApplication.isOrientationUnlocked()) {
            @Suppress("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // coldstart data sets synchronously
        viewModel.initialData = SplashDeeplinkData(intent.data, false)

        val splashScreen =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                androidx.core.splashscreen.a_2.b_2(this)
            } else {
                androidx.core.splashscreen.a_2.a_3(this)
            }

        // Handle the splash screen transition.
        splashScreen.a()
        super.onCreate(savedInstanceState)

        // When this activity is not the task root, the deeplink and extras are forwarded straight
        // to the main activity and the splash animation is skipped; the flag is false because this
        // path is never deferred.
        if (isTaskRoot.not()) {
            val newIntent = Intent(this, mainActivityClass)
            newIntent.data = intent.data
            newIntent.putExtras(intent)
            // Set after putExtras so this value overrides any flag of the same key copied from the
            // incoming intent.
            newIntent.putExtra("arg_is_deferred_deeplink", false)
            startActivity(newIntent)
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.player_fade_in_fast, R.anim.player_fade_out_fast)
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        // The animation's end is reported to the view model, which decides the next state.
        binding.animation.onAnimationEndCallback = viewModel::startSplashEnded

        viewModel.state.onEach { state ->
            when (state) {
                SplashState.Start -> {
                    binding.animation.startAnimation()
                }

                SplashState.Stop -> {
                    binding.animation.playEndAnimation()
                }

                is SplashState.Navigate -> {
                    val data = state.data
                    val newIntent = Intent(this, mainActivityClass)
                    newIntent.data = data?.data
                    newIntent.putExtras(intent)
                    // Null when the state carries no data.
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

        viewModel.animationEvents.onEach {
            animator?.b()
            imageAnimator()
        }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    private fun imageAnimator() {
        val targetImage = binding.image
        val animation = b0_2.b(targetImage)

        animation.e(resources.getDimension(R.dimen.splash_image_translation_y))

        animation.c(120)

        animator = animation

        targetImage.animate().start()
    }

    final override fun onDestroy() {
        animator?.b()
        animator = null
        super.onDestroy()
    }
}
