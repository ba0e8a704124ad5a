/*
 * Bundles a pager adapter, an image layout held directly (not through a Ref), a target URL and the
 * header layout into a no-argument callback.
 */
package ru.renritec.rutubecore.ui.view

import kotlin.jvm.functions.Function0

internal class ImgInstantiateItemAction(
    private val adapter: ChanelAlterHeaderLayout.ImgPagerAdapter,
    private val imageLayout: ChanelAlterHeaderImageLayout,
    private val targetUrl: String,
    private val layout: ChanelAlterHeaderLayout
) : Function0<Unit> {

    override operator fun invoke() {
        throw NullPointerException()
    }
}
