/*
 * Shows a universal dialog popup with composable content and the default dialog style, and tells
 * the playback controller whether a popup is shown for as long as the fragment is started.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.legalinfo

import dialogstyle.DialogStyle
import g2.d_2
import nz0.b_2
import nz0.c_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import playback.PlaybackController
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

internal class AdLegalInfoPopup : MainUniversalDialogFragment(), KoinComponent {
    /**
     * The controller is resolved from Koin on first access, in onStart, and reused after that.
     */
    private val playbackController: Lazy<PlaybackController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    private val lazyRepository: Lazy<UniversalDialogRepository> =
        lazy(LazyThreadSafetyMode.NONE) {
            AdLegalInfoRepository()
        }
    override val theme: d_2 = c_2.a

    // Composable content of the popup, created once per fragment instance.
    override val content: d_2 = d_2(b_2(this, 0), 1991132392, true)

    override val style: DialogStyle
        get() = DialogStyle.default

    override fun onStart() {
        super.onStart()
        playbackController.value.setPopupShown(true)
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, so the flag goes back to false whenever the popup stops being
        // visible, not only when it is dismissed.
        playbackController.value.setPopupShown(false)
    }
}
