/*
 * Anchor-app login button that, when clicked with an app selected, launches that app's auth
 * intent.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Context
import android.util.AttributeSet
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.log.GidLogger
import unnamed.AnchorAppView

public class GidLoginAsAnchorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnchorAppView(context, attrs, defStyleAttr) {

    /**
     * With no app selected, nothing is launched. With no launcher set, the missing launcher is
     * only logged. The superclass click handling runs in every case.
     */
    override fun performClick(): Boolean {
        selectedAnchorApp?.let {
            val intent = GidSdk.createAnchorAuthIntent(it)
            activityResultLauncher?.launch(intent) ?: GidLogger.d("activityResultLauncher is not set")
        }
        return super.performClick()
    }
}
