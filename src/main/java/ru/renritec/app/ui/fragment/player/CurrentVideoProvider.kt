/*
 * Returns the presenter's current video on each call, so the result is never cached here.
 */
package ru.renritec.app.ui.fragment.player

import ru.renritec.rutubeplayer.model.RtVideo

internal class CurrentVideoProvider(private val presenter: PlayerPresenter) : () -> RtVideo {
    override fun invoke(): RtVideo = presenter.currentVideo
}
