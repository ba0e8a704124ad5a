package animations

import android.graphics.drawable.Animatable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Starts the drawable's animation and keeps it in step with owner's lifecycle: stopped while the
 * owner is paused, started again on resume, stopped for good when the owner is destroyed.
 * Written from its caller (the main screen's animated upload icon).
 */
fun Animatable.startLoadingAnimation(owner: LifecycleOwner) {
    val animatable = this
    animatable.start()
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            animatable.start()
        }

        override fun onPause(owner: LifecycleOwner) {
            animatable.stop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            animatable.stop()
            owner.lifecycle.removeObserver(this)
        }
    })
}
